// Stand-in for Minecraft's Property: only the members this mod uses.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Locale;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> clazz;

    protected Property(String name, Class<T> clazz) {
        this.name = name;
        this.clazz = clazz;
    }

    public String getName() { return this.name; }
    public Class<T> getValueClass() { return this.clazz; }
    public String getName(T value) { return value instanceof Enum<?> e ? e.name().toLowerCase(Locale.ROOT) : String.valueOf(value); }
    public abstract List<T> getPossibleValues();
}

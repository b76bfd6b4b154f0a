// Stand-in for Minecraft's Property: only the members this mod uses.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Locale;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) {
        this.name = name;
    }

    public String getName() { return this.name; }
    public String getName(T value) { return value instanceof Enum<?> e ? e.name().toLowerCase(Locale.ROOT) : String.valueOf(value); }
    public abstract List<T> getPossibleValues();
}

// Stand-in for Minecraft's Property: only the members this mod uses.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> clazz;

    protected Property(String name, Class<T> clazz) {
        this.name = name;
        this.clazz = clazz;
    }

    public String getName() { return this.name; }
    public Class<T> getValueClass() { return this.clazz; }
    public abstract List<T> getPossibleValues();
}

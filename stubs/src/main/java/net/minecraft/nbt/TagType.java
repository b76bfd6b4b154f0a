// Stand-in for Minecraft's TagType: only the members this mod uses.
package net.minecraft.nbt;

public final class TagType<T extends Tag> {
    private final String name;

    public TagType(String name) { this.name = name; }

    public String getName() { return name; }

    @Override
    public String toString() { return name; }
}

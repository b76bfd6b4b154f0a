// Stand-in for Minecraft's TagType: only the members this mod uses.
package net.minecraft.nbt;

public class TagType<T> {
}

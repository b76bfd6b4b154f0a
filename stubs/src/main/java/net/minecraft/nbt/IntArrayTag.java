// Stand-in for Minecraft's IntArrayTag: only the members this mod uses.
package net.minecraft.nbt;

public class IntArrayTag {
}

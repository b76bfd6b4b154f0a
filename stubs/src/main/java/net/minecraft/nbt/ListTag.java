// Stand-in for Minecraft's ListTag: only the members this mod uses.
package net.minecraft.nbt;

public class ListTag {
}

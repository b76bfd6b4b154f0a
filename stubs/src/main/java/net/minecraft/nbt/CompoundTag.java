// Stand-in for Minecraft's CompoundTag: only the members this mod uses.
package net.minecraft.nbt;

public class CompoundTag {
}

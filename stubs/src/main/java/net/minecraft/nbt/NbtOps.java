// Stand-in for Minecraft's NbtOps: only the members this mod uses.
package net.minecraft.nbt;

public class NbtOps {
}

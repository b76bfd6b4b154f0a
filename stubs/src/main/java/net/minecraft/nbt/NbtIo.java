// Stand-in for Minecraft's NbtIo: only the members this mod uses.
package net.minecraft.nbt;

public class NbtIo {
}

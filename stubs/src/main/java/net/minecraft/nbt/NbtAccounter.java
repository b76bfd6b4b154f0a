// Stand-in for Minecraft's NbtAccounter: only the members this mod uses.
package net.minecraft.nbt;

public class NbtAccounter {
}

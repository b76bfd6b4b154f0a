// Stand-in for Minecraft's NbtUtils: only the members this mod uses.
package net.minecraft.nbt;

public class NbtUtils {
}

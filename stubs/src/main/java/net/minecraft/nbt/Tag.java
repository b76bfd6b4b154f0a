// Stand-in for Minecraft's Tag: only the members this mod uses.
package net.minecraft.nbt;

public class Tag {
}

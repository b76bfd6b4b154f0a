// Stand-in for Minecraft's NumericTag: only the members this mod uses.
package net.minecraft.nbt;

public class NumericTag {
}

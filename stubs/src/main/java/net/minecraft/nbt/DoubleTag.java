// Stand-in for Minecraft's DoubleTag: only the members this mod uses.
package net.minecraft.nbt;

public enum DoubleTag {
    ;
}

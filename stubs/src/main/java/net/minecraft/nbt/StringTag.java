// Stand-in for Minecraft's StringTag: only the members this mod uses.
package net.minecraft.nbt;

public enum StringTag {
    ;
}

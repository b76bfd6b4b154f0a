// Stand-in for Minecraft's IntTag: only the members this mod uses.
package net.minecraft.nbt;

public enum IntTag {
    ;
}

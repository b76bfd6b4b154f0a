// Stand-in for Minecraft's ShortTag: only the members this mod uses.
package net.minecraft.nbt;

public enum ShortTag {
    ;
}

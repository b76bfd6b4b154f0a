// Stand-in for Minecraft's LongTag: only the members this mod uses.
package net.minecraft.nbt;

public enum LongTag {
    ;
}

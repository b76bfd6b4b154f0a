// Stand-in for Minecraft's FloatTag: only the members this mod uses.
package net.minecraft.nbt;

public enum FloatTag {
    ;
}

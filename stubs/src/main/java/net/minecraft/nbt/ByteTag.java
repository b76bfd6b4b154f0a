// Stand-in for Minecraft's ByteTag: only the members this mod uses.
package net.minecraft.nbt;

public enum ByteTag {
    ;
}

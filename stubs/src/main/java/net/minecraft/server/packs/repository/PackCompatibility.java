// Stand-in for Minecraft's PackCompatibility: only the members this mod uses.
package net.minecraft.server.packs.repository;

public enum PackCompatibility {
    TOO_OLD,
    TOO_NEW,
    UNKNOWN,
    COMPATIBLE;
}

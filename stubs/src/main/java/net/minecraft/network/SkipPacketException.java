// Stand-in for Minecraft's SkipPacketException: only the members this mod uses.
package net.minecraft.network;

public class SkipPacketException {
}

// Stand-in for Minecraft's PacketUtils: only the members this mod uses.
package net.minecraft.network.protocol;

public class PacketUtils {
}

// Stand-in for Minecraft's PacketListener: only the members this mod uses.
package net.minecraft.network;

public class PacketListener {
}

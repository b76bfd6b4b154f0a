// Stand-in for Minecraft's PacketProcessor: only the members this mod uses.
package net.minecraft.network;

public class PacketProcessor {
}

// Stand-in for Minecraft's PacketSendListener: only the members this mod uses.
package net.minecraft.network;

public class PacketSendListener {
}

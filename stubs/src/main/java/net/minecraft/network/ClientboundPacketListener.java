// Stand-in for Minecraft's ClientboundPacketListener: only the members this mod uses.
package net.minecraft.network;

public class ClientboundPacketListener {
}

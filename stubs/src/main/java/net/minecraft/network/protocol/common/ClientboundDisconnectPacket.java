// Stand-in for Minecraft's ClientboundDisconnectPacket: only the members this mod uses.
package net.minecraft.network.protocol.common;

public class ClientboundDisconnectPacket {
}

// Stand-in for Minecraft's ClientboundEntityEventPacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

public class ClientboundEntityEventPacket {
}

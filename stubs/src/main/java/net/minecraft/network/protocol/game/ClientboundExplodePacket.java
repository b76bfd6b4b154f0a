// Stand-in for Minecraft's ClientboundExplodePacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

public class ClientboundExplodePacket {
}

// Stand-in for Minecraft's ClientboundGameEventPacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

public class ClientboundGameEventPacket {
}

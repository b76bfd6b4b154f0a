// Stand-in for Minecraft's ClientboundMoveEntityPacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

public class ClientboundMoveEntityPacket {
}

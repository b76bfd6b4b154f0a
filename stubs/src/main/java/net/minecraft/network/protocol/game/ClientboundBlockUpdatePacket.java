// Stand-in for Minecraft's ClientboundBlockUpdatePacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

public class ClientboundBlockUpdatePacket {
}

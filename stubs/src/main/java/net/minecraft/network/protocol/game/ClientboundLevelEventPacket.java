// Stand-in for Minecraft's ClientboundLevelEventPacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

public class ClientboundLevelEventPacket {
}

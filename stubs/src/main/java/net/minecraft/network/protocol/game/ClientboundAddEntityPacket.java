// Stand-in for Minecraft's ClientboundAddEntityPacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

public class ClientboundAddEntityPacket {
}

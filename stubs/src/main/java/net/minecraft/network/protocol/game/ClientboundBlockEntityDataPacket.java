// Stand-in for Minecraft's ClientboundBlockEntityDataPacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

public class ClientboundBlockEntityDataPacket {
}

// Stand-in for Minecraft's ClientboundContainerSetSlotPacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

public class ClientboundContainerSetSlotPacket {
}

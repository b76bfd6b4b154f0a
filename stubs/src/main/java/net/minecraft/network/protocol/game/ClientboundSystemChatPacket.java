// Stand-in for Minecraft's ClientboundSystemChatPacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

public class ClientboundSystemChatPacket {
}

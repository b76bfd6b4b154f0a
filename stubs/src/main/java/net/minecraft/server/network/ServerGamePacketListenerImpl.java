// Stand-in for Minecraft's ServerGamePacketListenerImpl: only the members this mod uses.
package net.minecraft.server.network;

public class ServerGamePacketListenerImpl {
}

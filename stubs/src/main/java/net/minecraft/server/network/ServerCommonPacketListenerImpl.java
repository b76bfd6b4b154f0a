// Stand-in for Minecraft's ServerCommonPacketListenerImpl: only the members this mod uses.
package net.minecraft.server.network;

public class ServerCommonPacketListenerImpl {
}

// Stand-in for Minecraft's ServerConfigurationPacketListenerImpl: only the members this mod uses.
package net.minecraft.server.network;

public class ServerConfigurationPacketListenerImpl {
}

// Stand-in for Minecraft's ClientConfigurationPacketListenerImpl: only the members this mod uses.
package net.minecraft.client.multiplayer;

public class ClientConfigurationPacketListenerImpl {
}

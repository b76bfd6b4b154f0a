// Stand-in for Minecraft's ClientCommonPacketListenerImpl: only the members this mod uses.
package net.minecraft.client.multiplayer;

public class ClientCommonPacketListenerImpl {
}

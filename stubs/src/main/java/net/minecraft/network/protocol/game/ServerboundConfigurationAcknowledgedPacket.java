// Stand-in for Minecraft's ServerboundConfigurationAcknowledgedPacket: only the members this mod uses.
package net.minecraft.network.protocol.game;

public class ServerboundConfigurationAcknowledgedPacket {
}

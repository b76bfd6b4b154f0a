// Stand-in for Minecraft's ServerboundFinishConfigurationPacket: only the members this mod uses.
package net.minecraft.network.protocol.configuration;

public class ServerboundFinishConfigurationPacket {
}

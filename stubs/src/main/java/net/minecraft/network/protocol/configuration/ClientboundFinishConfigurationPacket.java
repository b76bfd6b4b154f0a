// Stand-in for Minecraft's ClientboundFinishConfigurationPacket: only the members this mod uses.
package net.minecraft.network.protocol.configuration;

public class ClientboundFinishConfigurationPacket {
}

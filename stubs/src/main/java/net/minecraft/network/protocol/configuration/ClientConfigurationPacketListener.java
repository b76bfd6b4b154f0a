// Stand-in for Minecraft's ClientConfigurationPacketListener: only the members this mod uses.
package net.minecraft.network.protocol.configuration;

public class ClientConfigurationPacketListener {
}

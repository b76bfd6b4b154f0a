// Stand-in for Minecraft's ServerConfigurationPacketListener: only the members this mod uses.
package net.minecraft.network.protocol.configuration;

public interface ServerConfigurationPacketListener {
}

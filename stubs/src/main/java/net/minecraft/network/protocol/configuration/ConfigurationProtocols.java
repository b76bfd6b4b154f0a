// Stand-in for Minecraft's ConfigurationProtocols: only the members this mod uses.
package net.minecraft.network.protocol.configuration;

import net.minecraft.network.ConnectionProtocol;
import net.minecraft.network.ProtocolInfo;
import net.minecraft.network.protocol.PacketFlow;

public class ConfigurationProtocols {
    public static final ProtocolInfo<ServerConfigurationPacketListener> SERVERBOUND =
            new ProtocolInfo<>(ConnectionProtocol.CONFIGURATION, PacketFlow.SERVERBOUND, null);
}

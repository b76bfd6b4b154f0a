// Stand-in for Minecraft's ClientConfigurationPacketListener: only the members this mod uses.
package net.minecraft.network.protocol.configuration;

import net.minecraft.network.ClientboundPacketListener;
import net.minecraft.network.ConnectionProtocol;

public interface ClientConfigurationPacketListener extends ClientboundPacketListener {
    @Override
    default ConnectionProtocol protocol() {
        return ConnectionProtocol.CONFIGURATION;
    }
}

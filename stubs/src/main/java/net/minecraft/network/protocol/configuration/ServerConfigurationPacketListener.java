// Stand-in for Minecraft's ServerConfigurationPacketListener: only the members this mod uses.
package net.minecraft.network.protocol.configuration;

import net.minecraft.network.ConnectionProtocol;
import net.minecraft.network.ServerboundPacketListener;

public interface ServerConfigurationPacketListener extends ServerboundPacketListener {
    @Override
    default ConnectionProtocol protocol() {
        return ConnectionProtocol.CONFIGURATION;
    }
}

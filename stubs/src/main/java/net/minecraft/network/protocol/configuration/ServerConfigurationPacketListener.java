// Stand-in for Minecraft's ServerConfigurationPacketListener: only the members this mod uses.
package net.minecraft.network.protocol.configuration;

import net.minecraft.network.ConnectionProtocol;
import net.minecraft.network.ServerboundPacketListener;
import net.minecraft.server.network.ConfigurationTask;
import net.neoforged.neoforge.common.extensions.ICommonPacketListener;

public interface ServerConfigurationPacketListener extends ServerboundPacketListener, ICommonPacketListener {
    @Override
    default ConnectionProtocol protocol() {
        return ConnectionProtocol.CONFIGURATION;
    }

    default void finishCurrentTask(ConfigurationTask.Type key) {
    }
}

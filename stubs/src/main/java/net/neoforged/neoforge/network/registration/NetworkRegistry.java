// Stand-in for NeoForge's NetworkRegistry: only the members this mod uses.
package net.neoforged.neoforge.network.registration;

import net.minecraft.network.protocol.configuration.ClientConfigurationPacketListener;
import net.neoforged.neoforge.common.extensions.ICommonPacketListener;

public class NetworkRegistry {
    /**
     * Does nothing in this stub, unlike NeoForge.
     */
    public static void initializeOtherConnection(ClientConfigurationPacketListener listener) {
    }

    public static void onConfigurationFinished(ICommonPacketListener listener) {
    }
}

package net.dorrotix.exotelcraft;

import net.fabricmc.api.ClientModInitializer;

/**
 * Fabric client entrypoint; all client setup is delegated to uy_.q__2().
 */
public class ExotelcraftClientFabric implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        uy_.q__2();
    }
}

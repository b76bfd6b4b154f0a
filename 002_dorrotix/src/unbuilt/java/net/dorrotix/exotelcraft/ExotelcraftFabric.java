package net.dorrotix.exotelcraft;

import net.fabricmc.api.ModInitializer;

/**
 * Fabric common entrypoint, run on client and server; delegates to ExotelMod.init().
 */
public class ExotelcraftFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        ExotelMod.init();
    }
}

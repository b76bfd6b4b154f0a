package net.dorrotix.exotelcraft;

import net.fabricmc.api.ModInitializer;

/**
 * Fabric common entrypoint, run on client and server; delegates to Y_.a__2().
 */
public class ExotelcraftFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        Y_.a__2();
    }
}

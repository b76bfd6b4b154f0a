package net.dorrotix.exotelcraft;

import net.fabricmc.api.ClientModInitializer;

/**
 * Fabric client entrypoint; all client setup is delegated to ClientRegistrar.registerClientContent().
 */
public class ExotelcraftClientFabric implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientRegistrar.registerClientContent();
    }
}

/*
 * Client-side Fabric setup: runs ClientRegistrar.registerClientContent(), then passes twelve key
 * mappings, six from ClientRegistrar and six from ClientRegistry, to
 * KeyBindingHelper.registerKeyBinding.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

/**
 * Fabric client entrypoint; all client setup is delegated to ClientRegistrar.registerClientContent().
 */
public class ExotelcraftClientFabric implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientRegistrar.registerClientContent();
        // List.of throws NullPointerException on a null element, so every one of these fields must
        // already be set when this line runs.
        List.of(ClientRegistrar.keyMappingV, ClientRegistrar.keyMappingB, ClientRegistrar.keyMappingF7, ClientRegistrar.keyMappingF8, ClientRegistrar.keyMappingM, ClientRegistrar.keyMappingU, ClientRegistry.keyFirst, ClientRegistry.keySecond, ClientRegistry.keyThird, ClientRegistry.keyFourth, ClientRegistry.keyFifth, ClientRegistry.keySixth).forEach(KeyBindingHelper::registerKeyBinding);
    }
}

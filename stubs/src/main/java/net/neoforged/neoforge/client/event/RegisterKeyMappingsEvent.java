// Stand-in for NeoForge's RegisterKeyMappingsEvent: only the members this mod uses.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    private final List<KeyMapping> keyMappings = new ArrayList<>();

    /**
     * Only listed here; the mapping never reaches the game's options.
     */
    public void register(KeyMapping keyMapping) {
        keyMappings.add(keyMapping);
    }
}

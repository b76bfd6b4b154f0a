// Stand-in for Fabric API's KeyBindingHelper: only the members this mod uses.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.KeyMapping;

public final class KeyBindingHelper {
    private static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();

    public static KeyMapping registerKeyBinding(KeyMapping keyMapping) {
        KEY_MAPPINGS.add(keyMapping);
        return keyMapping;
    }
}

// Stand-in for Minecraft's ServerAdvancementManager: only the members this mod uses.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;

public class ServerAdvancementManager {
    private final Map<Identifier, AdvancementHolder> advancements = new HashMap<>();

    public AdvancementHolder get(Identifier id) {
        // Nothing ever fills the map, so this always gives null.
        return advancements.get(id);
    }
}

// Stand-in for Minecraft's PlayerAdvancements: only the members this mod uses.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;

public class PlayerAdvancements {
    private final Map<AdvancementHolder, AdvancementProgress> progress = new HashMap<>();

    public AdvancementProgress getOrStartProgress(AdvancementHolder advancement) {
        // New progress is not given the advancement's requirements, as Minecraft's version does.
        return progress.computeIfAbsent(advancement, a -> new AdvancementProgress());
    }
}

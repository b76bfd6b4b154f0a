// Stand-in for Minecraft's TrimPatterns: only the members this mod uses.
package net.minecraft.world.item.equipment.trim;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class TrimPatterns {
    public static final ResourceKey<TrimPattern> SNOUT = ResourceKey.create(Registries.TRIM_PATTERN, Identifier.withDefaultNamespace("snout"));

    /**
     * Registers nothing, while Minecraft registers the vanilla trim patterns.
     */
    public static void bootstrap(BootstrapContext<TrimPattern> context) {
    }
}

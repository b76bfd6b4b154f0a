// Stand-in for Fabric's BiomeSelectionContext: only the members this mod uses.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public interface BiomeSelectionContext {
    ResourceKey<Biome> getBiomeKey();
}

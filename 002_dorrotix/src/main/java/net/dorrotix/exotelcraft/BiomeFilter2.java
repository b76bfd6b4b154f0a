/*
 * Hook that receives a biome holder set and returns the set to use.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.HolderSet;
import net.minecraft.world.level.biome.Biome;

public interface BiomeFilter2 {
    HolderSet<Biome> filterBiomes(HolderSet<Biome> original);
}

/*
 * Source of biome holders at x, y, z, whose default sampleBiome passes the same coordinates
 * straight to getNoiseBiome.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

public interface NoiseBiomeSampler {
	Holder<Biome> getNoiseBiome(int x, int y, int z);
	
	default Holder<Biome> sampleBiome(int x, int y, int z) {
		return this.getNoiseBiome(x, y, z);
	}
}

/*
 * Looks up a biome holder at block coordinates; biomeAt simply forwards to getBiome.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

public interface BiomeSupplier {

   Holder<Biome> getBiome(int x, int y, int z);

   default Holder<Biome> biomeAt(int x, int y, int z) {
      return getBiome(x, y, z);
   }

}

/*
 * Supplies the biome holder found at a given X, Y, Z position.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

public interface BiomeSampler
{
    Holder<Biome> getNoiseBiome(final int pX, final int pY, final int pZ);
}

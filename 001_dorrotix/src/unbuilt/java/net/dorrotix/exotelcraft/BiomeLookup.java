/*
 * Functional lookup from block coordinates to a biome holder; NONE answers null for every
 * position.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

@FunctionalInterface
public interface BiomeLookup {
    BiomeLookup NONE = (x, y, z) -> null;

    Holder<Biome> apply(int x, int y, int z);
}

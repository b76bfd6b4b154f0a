/*
 * Maps integer block coordinates to a biome holder, and the NONE constant answers null for every
 * position.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

@FunctionalInterface
public interface BiomeLookup {
    Holder<Biome> apply(int x, int y, int z);
    BiomeLookup NONE = (x, y, z) -> null;
}

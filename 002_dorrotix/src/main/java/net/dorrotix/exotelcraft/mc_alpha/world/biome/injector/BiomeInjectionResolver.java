/*
 * Lets callers supply a biome override for each coordinate; DEFAULT answers null for every
 * position.
 */
package net.dorrotix.exotelcraft.mc_alpha.world.biome.injector;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

@FunctionalInterface
public interface BiomeInjectionResolver
{
	BiomeInjectionResolver DEFAULT = (i, j, k) -> null;

	Holder<Biome> apply(int x, int y, int z);
}

/*
 * Declares a supplier that exposes a biome generation PlainBuilder to implementers.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.biome.BiomeGenerationSettings;

public interface PlainBuilderSupplier {
    BiomeGenerationSettings.PlainBuilder getPlainBuilder();
}

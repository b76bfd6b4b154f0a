/*
 * Lets a biome be viewed as a BiomeBuilder and have its generation settings replaced.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.biome.BiomeGenerationSettings;

public interface MutableBiome {
    BiomeBuilder asBuilder();
    void setGenerationSettings(BiomeGenerationSettings b);
}

/*
 * Adjusts a noise value at a block position from the generation settings; IDENTITY returns the
 * value unchanged.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;

public interface NoiseSampler {

    public static final NoiseSampler IDENTITY = (value, x, y, z, settings, chunkSettings) ->
            value;

    double sample(double value, int x, int y, int z, NoiseGeneratorSettings settings, ChunkSettings chunkSettings);
}

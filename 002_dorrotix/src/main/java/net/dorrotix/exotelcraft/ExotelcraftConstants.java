/*
 * Shared mod id, display name, a logger named after that name, and a noise-parameter lookup.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.HolderGetter;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExotelcraftConstants {
    public static final String MOD_ID = "exotelcraft";
    public static final String MOD_NAME = "Exotelcraft";
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);


    /**
     * Not final and not set here, so it is null until some code assigns it.
     */
    public static HolderGetter<NormalNoise.NoiseParameters> noiseRegistry;
}

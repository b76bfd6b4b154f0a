/*
 * getNoiseRegistry returns a HolderGetter of noise parameters and gives null unless an implementer
 * overrides it.
 */
package net.dorrotix.exotelcraft.more;

import net.minecraft.core.HolderGetter;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public interface NoiseGeneratorSettingsMore {
    default HolderGetter<NormalNoise.NoiseParameters> getNoiseRegistry(){return null;}
}

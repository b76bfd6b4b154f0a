// Stand-in for Minecraft's SampledFloat: only the members this mod uses.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public interface SampledFloat {
    float sample(RandomSource random);
}

// Stand-in for Minecraft's ClampedNormalFloat: only the members this mod uses.
package net.minecraft.util.valueproviders;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

public class ClampedNormalFloat {
    public static float sample(RandomSource random, float mean, float deviation, float min, float max) {
        return Mth.clamp(mean + (float) random.nextGaussian() * deviation, min, max);
    }
}

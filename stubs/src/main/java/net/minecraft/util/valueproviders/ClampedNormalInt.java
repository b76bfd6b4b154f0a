// Stand-in for Minecraft's ClampedNormalInt: only the members this mod uses.
package net.minecraft.util.valueproviders;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

public class ClampedNormalInt extends IntProvider {
    private final float mean;
    private final float deviation;
    private final int minInclusive;
    private final int maxInclusive;

    public ClampedNormalInt(float mean, float deviation, int minInclusive, int maxInclusive) {
        this.mean = mean;
        this.deviation = deviation;
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
    }

    public static ClampedNormalInt of(float mean, float deviation, int minInclusive, int maxInclusive) {
        return new ClampedNormalInt(mean, deviation, minInclusive, maxInclusive);
    }

    @Override
    public int sample(RandomSource random) {
        return (int) Mth.clamp(Mth.floor(mean + random.nextGaussian() * deviation), minInclusive, maxInclusive);
    }

    @Override
    public int getMinValue() {
        return minInclusive;
    }

    @Override
    public int getMaxValue() {
        return maxInclusive;
    }
}

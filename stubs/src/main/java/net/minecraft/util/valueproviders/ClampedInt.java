// Stand-in for Minecraft's ClampedInt: only the members this mod uses.
package net.minecraft.util.valueproviders;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

public class ClampedInt extends IntProvider {
    private final IntProvider source;
    private final int minInclusive;
    private final int maxInclusive;

    public ClampedInt(IntProvider source, int minInclusive, int maxInclusive) {
        this.source = source;
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
    }

    public static ClampedInt of(IntProvider source, int minInclusive, int maxInclusive) {
        return new ClampedInt(source, minInclusive, maxInclusive);
    }

    @Override
    public int sample(RandomSource random) {
        return Mth.clamp(source.sample(random), minInclusive, maxInclusive);
    }

    @Override
    public int getMinValue() {
        return Math.max(minInclusive, source.getMinValue());
    }

    @Override
    public int getMaxValue() {
        return Math.min(maxInclusive, source.getMaxValue());
    }
}

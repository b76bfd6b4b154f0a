// Stand-in for Minecraft's UniformInt: only the members this mod uses.
package net.minecraft.util.valueproviders;

import com.mojang.serialization.Codec;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

public class UniformInt extends IntProvider {
    public static final Codec<UniformInt> CODEC = null;
    private final int minInclusive;
    private final int maxInclusive;

    public UniformInt(int minInclusive, int maxInclusive) {
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
    }

    public static UniformInt of(int minInclusive, int maxInclusive) {
        return new UniformInt(minInclusive, maxInclusive);
    }

    @Override
    public int sample(RandomSource random) {
        return Mth.randomBetweenInclusive(random, minInclusive, maxInclusive);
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

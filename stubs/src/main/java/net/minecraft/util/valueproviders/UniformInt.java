// Stand-in for Minecraft's UniformInt: only the members this mod uses.
package net.minecraft.util.valueproviders;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

public class UniformInt extends IntProvider {
    /**
     * No check that max_inclusive is at least min_inclusive, unlike Minecraft's codec, which
     * rejects a reversed range.
     */
    public static final MapCodec<UniformInt> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
        Codec.INT.fieldOf("min_inclusive").forGetter(UniformInt::getMinValue),
        Codec.INT.fieldOf("max_inclusive").forGetter(UniformInt::getMaxValue)).apply(instance, UniformInt::new));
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

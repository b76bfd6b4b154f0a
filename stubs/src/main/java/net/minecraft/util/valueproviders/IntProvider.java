// Stand-in for Minecraft's IntProvider: only the members this mod uses.
package net.minecraft.util.valueproviders;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.util.RandomSource;

public abstract class IntProvider {
    /**
     * Writes any non-constant provider as a uniform range of its bounds; Minecraft's codec
     * dispatches on a type field instead.
     */
    public static final Codec<IntProvider> CODEC = Codec.either(Codec.INT, UniformInt.CODEC.codec()).xmap(
        either -> either.map(value -> (IntProvider) ConstantInt.of(value), uniform -> uniform),
        provider -> provider instanceof ConstantInt ? Either.left(provider.getMinValue()) : Either.right(UniformInt.of(provider.getMinValue(), provider.getMaxValue())));
    public static final Codec<IntProvider> NON_NEGATIVE_CODEC = codec(0, Integer.MAX_VALUE);
    public static final Codec<IntProvider> POSITIVE_CODEC = codec(1, Integer.MAX_VALUE);

    public static Codec<IntProvider> codec(int minValue, int maxValue) {
        return CODEC.validate(provider -> provider.getMinValue() < minValue || provider.getMaxValue() > maxValue
            ? DataResult.error(() -> "Value provider too low or high: " + provider.getMinValue() + " - " + provider.getMaxValue())
            : DataResult.success(provider));
    }

    public abstract int sample(RandomSource random);

    public abstract int getMinValue();

    public abstract int getMaxValue();
}

// Stand-in for Minecraft's FloatProvider: only the members this mod uses.
package net.minecraft.util.valueproviders;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.util.RandomSource;

public abstract class FloatProvider implements SampledFloat {
    /**
     * Reads only plain numbers and writes any provider as its minimum, so a ranged provider comes
     * back constant; Minecraft's codec also handles typed object forms.
     */
    public static final Codec<FloatProvider> CODEC = Codec.FLOAT.xmap(value -> (FloatProvider) ConstantFloat.of(value), FloatProvider::getMinValue);

    public static Codec<FloatProvider> codec(float minValue, float maxValue) {
        return CODEC.validate(provider -> provider.getMinValue() < minValue || provider.getMaxValue() > maxValue
            ? DataResult.error(() -> "Value provider too low or high: " + provider.getMinValue() + " - " + provider.getMaxValue())
            : DataResult.success(provider));
    }

    @Override
    public abstract float sample(RandomSource random);

    public abstract float getMinValue();

    public abstract float getMaxValue();
}

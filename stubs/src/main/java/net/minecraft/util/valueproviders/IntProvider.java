// Stand-in for Minecraft's IntProvider: only the members this mod uses.
package net.minecraft.util.valueproviders;

import com.mojang.serialization.Codec;
import net.minecraft.util.RandomSource;

public abstract class IntProvider {
    public static final Codec<IntProvider> CODEC = null;
    public static final Codec<IntProvider> NON_NEGATIVE_CODEC = null;
    public static final Codec<IntProvider> POSITIVE_CODEC = null;

    public static Codec<IntProvider> codec(int minValue, int maxValue) {
        return null;
    }

    public abstract int sample(RandomSource random);

    public abstract int getMinValue();

    public abstract int getMaxValue();
}

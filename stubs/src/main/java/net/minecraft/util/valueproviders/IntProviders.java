// Stand-in for Minecraft's IntProviders: only the members this mod uses.
package net.minecraft.util.valueproviders;

import com.mojang.serialization.Codec;

public class IntProviders {
    public static final Codec<IntProvider> NON_NEGATIVE_CODEC = IntProvider.NON_NEGATIVE_CODEC;
    public static final Codec<IntProvider> POSITIVE_CODEC = IntProvider.POSITIVE_CODEC;

    public static Codec<IntProvider> codec(int minValue, int maxValue) {
        return IntProvider.codec(minValue, maxValue);
    }
}

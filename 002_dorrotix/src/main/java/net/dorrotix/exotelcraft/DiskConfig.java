/*
 * Record of two integer providers, radius and depth, used as a feature configuration, with a codec
 * that maps both to named fields. The static block allocates and fills strings through
 * decodeString, then builds CODEC from strings[0] and strings[1].
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record DiskConfig(IntProvider radius, IntProvider depth) implements FeatureConfiguration {
    public static final Codec<DiskConfig> CODEC;
    private static String[] strings;

    static {
        strings = new String[2];
        initStrings();
        // Must run after initStrings because both field keys come from the array; decoding goes
        // back through the canonical constructor.
        CODEC = RecordCodecBuilder.create((instance) -> instance.group(IntProvider.CODEC.fieldOf(strings[0]).forGetter(DiskConfig::radius), IntProvider.CODEC.fieldOf(strings[1]).forGetter(DiskConfig::depth)).apply(instance, DiskConfig::new));
    }

    private static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0x24114143cac252a4L ^ 0x24114143cac32fb3L, -2019423518 ^ 1869576148);
        strings[1] = decodeString("".toCharArray(), 0x382cc53255002f44L ^ 0x382cc5325500fc7dL, 1764204344 ^ 0x80a1f872);
    }

    public DiskConfig {
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(char[] chars, long keySeed, int prime) {
        int runningKey = 0x8B8160CA ^ prime;

        for (int i = 0; i < chars.length; i++) {
            // Each char is XORed with a running key mixed from the previous key, keySeed's low 32
            // bits, the index and prime, which rotates every step.
            int mixed = runningKey ^ (int) keySeed ^ ~i;
            int t = prime - i * chars.length;
            runningKey = i + (-(mixed ^ t) * prime & ~i);
            chars[i] = (char) (chars[i] ^ runningKey);
            int shift = i & 0xFF;
            prime = Integer.rotateLeft(prime, shift);
            keySeed = keySeed ^ shift;
        }
        return new String(chars);
    }

    public IntProvider depth() {
        return this.depth;
    }

    public IntProvider radius() {
        return this.radius;
    }
}

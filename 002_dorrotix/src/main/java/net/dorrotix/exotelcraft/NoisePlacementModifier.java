/*
 * A world-generation placement modifier built on `NoiseChancePlacement`. Its three parameters are
 * a base count, an extra chance and an extra count. CODEC maps each one to a field name from the
 * `strings` table, which the static block fills before building the codec. `type()` ties the
 * modifier to the type registered in `PlacementModifierRegistry`. `runPlacement` wraps a supplied
 * `OctaveNoise` in a `NoiseLevelSource` and stores it in the inherited `noise` field.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.levelgen.placement.PlacementModifierType;

public class NoisePlacementModifier extends NoiseChancePlacement {
    private static String[] strings = new String[3];

    public static final MapCodec<NoisePlacementModifier> CODEC;

    static {
        initStrings();
        // The group order (`baseCount`, `extraChance`, `extraCount`) must match `create`'s
        // parameter order. The field names come from `strings` slots 0, 2 and 1, not in index
        // order.
        CODEC = RecordCodecBuilder.mapCodec(
                instance -> instance.group(
                                Codec.INT.fieldOf(strings[0]).forGetter(modifier -> modifier.baseCount),
                                Codec.DOUBLE.fieldOf(strings[2]).forGetter(modifier -> modifier.extraChance),
                                Codec.INT.fieldOf(strings[1]).forGetter(modifier -> modifier.extraCount)
                        )
                        .apply(instance, NoisePlacementModifier::create)
        );
    }

    @Override
    public PlacementModifierType<?> type() {
        // Decoding a modifier under one type and encoding it under another would break
        // round-trips, so this must be the type registered with this CODEC.
        return PlacementModifierRegistry.spreadModifierType;
    }

    public static NoisePlacementModifier create(int baseCount, double extraChance, int extraCount) {
        return new NoisePlacementModifier(baseCount, extraChance, extraCount);
    }

    protected NoisePlacementModifier(int baseCount, double extraChance, int extraCount) {
        super(baseCount, extraChance, extraCount);
    }

    @Override
    public void runPlacement(OctaveNoise noise) {
        // Replaces any previously stored noise source on each call.
        this.noise = new NoiseLevelSource(noise);
    }

    // Decodes an obfuscated string constant in place.
    private static String decodeString(char[] encodedChars, long key, int iv) {
        int state = 0x41ec2b17 ^ iv;
        for (int i = 0; i < encodedChars.length; i++) {
            int mixed = state ^ (int) key ^ ~i;
            int offset = iv - i * encodedChars.length;
            state = i + (~((mixed ^ offset) - 1) * iv & ~i);
            encodedChars[i] = (char) (encodedChars[i] ^ state);
            int shift = i & 0xff;
            // `~shift + 1` equals `-shift`, the same count as `~(shift - 1)` in the other helpers,
            // so the rotation step is the same.
            int carry = iv >>> ~shift + 1;
            iv = carry + (iv << shift & ~carry);
            key ^= (long) shift;
        }
        return new String(encodedChars);
    }

    private static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0x13f6eL, 0x840dffb9);
        strings[1] = decodeString("".toCharArray(), 0x5962L, 0x81acbc81);
        strings[2] = decodeString("".toCharArray(), 0x170ccL, 0xe8bfc33b);
    }
}

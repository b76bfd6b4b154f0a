/*
 * A repeating placement modifier on top of RepeatingPlacementBase, holding a count, a rarity and a
 * seed. Its MapCodec reads and writes those three fields under names from a static table and
 * always builds instances through create. setContext puts a NoiseIntSampler over the given
 * OctaveNoise2 into the inherited sampler field.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.levelgen.placement.RepeatingPlacement;

public class ExoRepeatingPlacement extends RepeatingPlacementBase {
    private static String[] strings;

    public static final MapCodec<ExoRepeatingPlacement> CODEC;

    static {
        // Must run before CODEC is built, since each fieldOf call reads a name from strings during
        // construction.
        initStrings();

        CODEC = RecordCodecBuilder.mapCodec(
                instance -> instance.group(
                                Codec.INT.fieldOf(strings[0]).forGetter(placement -> ((RepeatingPlacementBase)placement).count),
                                Codec.DOUBLE.fieldOf(strings[1]).forGetter(placement -> ((RepeatingPlacementBase)placement).rarity),
                                Codec.INT.fieldOf(strings[2]).forGetter(placement -> ((RepeatingPlacementBase)placement).seed)
                        )
                        .apply(instance, (c, r, s) -> create(c, r, s))
        );
    }

    protected ExoRepeatingPlacement(int count, double rarity, int seed) {
        super(count, rarity, seed);
    }

    public static ExoRepeatingPlacement create(int count, double rarity, int seed) {
        return new ExoRepeatingPlacement(count, rarity, seed);
    }

    @Override
    public void setContext(OctaveNoise2 noiseGenerator) {
        // Each call builds a new sampler and replaces the previous one in the inherited field.
        sampler = new NoiseIntSampler(noiseGenerator);
    }

    public MapCodec<? extends RepeatingPlacement> codec() {
        // Returns the single shared CODEC, so every instance is serialized with the same three
        // field names.
        return CODEC;
    }

    // <editor-fold defaultstate="collapsed" desc="Strings">
    private static void initStrings() {
        strings = new String[3];
        fillStrings0();
    }

    private static void fillStrings0() {
        strings[0] = decodeString("".toCharArray(), 0xd540ceedaa1e3340L ^ 0x4fced04718c38e81L, 1295182465);
        strings[1] = decodeString("".toCharArray(), 0x8bd31b4002d882ceL ^ 0x39f1e74141614388L, 92462256);
        strings[2] = decodeString("".toCharArray(), 0x70dabfb168ff6b18L ^ 0x473d67a45a7d23b9L, 1111755024);

    }

    private static String decodeString(char[] chars, long seed, int key) {
        int mask = key;
        for (int i = 0; i < chars.length; i++) {
            // The same per-position XOR scheme as the other classes; only the low 32 bits of seed
            // matter, and the output length equals the input length.
            chars[i] ^= (char) (mask ^ (int) seed ^ ~i);
            mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
            seed ^= i;
        }
        return new String(chars);
    }
    // </editor-fold>
}

/*
 * Defines a multi-noise biome source preset whose climate parameter list is built only when it is
 * requested. The static block in Preset first fills a string table. It then builds PRESET from a
 * default-namespace Identifier read from that table, together with a PresetSourceProvider. When
 * the game asks that provider for parameters, the provider forwards the value factory to
 * createParameterList. That method collects the climate-point and biome-key pairs that
 * BiomeParameterBuilder hands to its callback and maps each biome key through the factory.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;

import java.util.function.Function;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSourceParameterList;

public class NoiseBiomePresets {
    /**
     * Every member is static, so the class is used as NoiseBiomePresets.Preset and never needs an
     * instance of the outer class.
     */
    public class Preset {
        public static final MultiNoiseBiomeSourceParameterList.Preset PRESET;
        /**
         * The array must be allocated and filled before PRESET is constructed, because the
         * preset's identifier text is read from it.
         */
        private static String[] lookupStrings;

        static {
            int sizeBase = (int) -1903690059L;
            lookupStrings = new String[(sizeBase | 0x8e87feb4) & (~-1903690060 | ~sizeBase)];
            // This call has to come after the array allocation above, because initStrings writes
            // into that array.
            initStrings();
            int keyIndex = (int) -456554892L;
            PRESET = new MultiNoiseBiomeSourceParameterList.Preset
                    (Identifier.withDefaultNamespace(lookupStrings[(keyIndex | 0xe4c98674) - (keyIndex & 0xe4c98674)]), new PresetSourceProvider());
        }

        // Reverses the in-place character scrambling used for the string table.
        private static String decodeString(char[] chars, long key, int seed) {
            // The passed array is changed in place and then copied into the returned String, so
            // each caller hands over a fresh array from toCharArray.
            int base = (int) 1990583018L;
            int mask = (base | 0xbb6c4b71) & (~-1150530703 | ~base);
            int acc = mask & ~seed | seed & ~mask;
            for (int i = (int) ((long) 1127060778 ^ 1127060778); i < chars.length; i++) {
                int keyBits = (int) key;
                int mixed = acc & ~keyBits | keyBits & ~acc;
                int saltBase = (int) -235475622L;
                int salt = (saltBase | 0xe0912a5) - (saltBase & 0xe0912a5);
                int indexSalt = (i | salt) - (i & salt);
                int combined = mixed & ~indexSalt | indexSalt & ~mixed;
                int offset = seed - i * chars.length;
                // Before each character is changed, acc is recomputed from the previous acc, the
                // low 32 bits of key, the index and the current seed.
                acc = i + ((~((combined | offset) - (combined & offset)) + 1) * seed & ~i);
                char c = chars[i];
                // The expression (c | acc) & (~acc | ~c) equals c ^ acc narrowed to a char, so
                // applying the same acc sequence a second time restores the input.
                chars[i] = (char) ((c | acc) & (~acc | ~c));
                int shiftBase = (int) 1451091678L;
                int shift = ((shiftBase | 0x567de621) & (~1451091489 | ~shiftBase) | ~i) - ~i;
                // The expression ~(shift - 1) equals -shift, which Java masks to 32 - shift, so
                // together with the next line this rotates seed left by shift bits; a shift that
                // is a multiple of 32 leaves seed unchanged.
                int high = seed >>> ~(shift - 1);
                seed = high + (seed << shift & ~high);
                key ^= (long) shift;
            }
            return new String(chars);
        }

        private static void initStrings() {
            int slot = (int) 620568608L;
            int seedBase = (int) 1804071141L;
            lookupStrings[slot & ~620568608 | 0x24fd2020 & ~slot] = decodeString("".toCharArray(), 0xcdba8bbf6abab6e2L ^ 0xcdba8bbf6abab9eaL, (seedBase | 0x7626b97e) & (~1982249342 | ~seedBase));
        }

        /**
         * Each pair keeps its climate point unchanged and gets its biome key replaced by
         * valueFactory's result of type T. The list keeps pairs in the order the callback receives
         * them.
         */
        static <T> Climate.ParameterList<T> createParameterList(Function<ResourceKey<Biome>, T> valueFactory) {
            ImmutableList.Builder<Pair<Climate.ParameterPoint, T>> builder = ImmutableList.builder();
            new BiomeParameterBuilder().addBiomes((pair) -> {
                builder.add(pair.mapSecond(valueFactory));
            });
            return new Climate.ParameterList(builder.build());
        }
    }
}

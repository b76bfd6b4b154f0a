/*
 * Builds a multi-noise biome source preset whose climate parameter list comes from the points that
 * OverworldBiomeMapper emits. The static initializer first fills the strings table and then
 * creates the preset, because the preset's identifier is read from that table. The preset's source
 * provider holds no list of its own. Each call to apply builds a fresh list through
 * buildParameterList, using whatever resolver the caller passes.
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

public class BiomePresets {
   public class MultiNoisePresets {
      public static final MultiNoiseBiomeSourceParameterList.Preset preset;
      private static String[] strings;

      /**
       * Gathers every (ParameterPoint, biome key) pair the mapper hands to the callback, turns
       * only the biome side into T through the resolver, and freezes the result as an immutable
       * climate list.
       */
      static <T> Climate.ParameterList<T> buildParameterList(Function<ResourceKey<Biome>, T> resolver) {
         ImmutableList.Builder<Pair<Climate.ParameterPoint, T>> builder = ImmutableList.builder();
         (new OverworldBiomeMapper()).addAllPoints((pair) -> builder.add(pair.mapSecond(resolver)));
         return new Climate.ParameterList<>(builder.build());
      }

      /**
       * Works in place on the given array. Each char is XORed with a value mixed from the current
       * key, the seed and the complement of its index. The key is then rotated left 3 bits and
       * mixed with the index, and the seed absorbs the index, so every position uses a different
       * mask.
       */
      private static String decrypt(char[] data, long seed, int key) {
         int currentKey = key;
         for (int i = 0; i < data.length; i++) {
            data[i] ^= (char) (currentKey ^ (int) seed ^ ~i);
            currentKey = Integer.rotateLeft(currentKey, 3) ^ i * 1850440538;
            seed ^= (long) i;
         }
         return new String(data);
      }
      private static void initStringTable() {
         String[] table = new String[1];
         String s0 = "";
         long seed = 0x9F53259FB01CA9F7L ^ 0xEEDA527A7B2DBBFEL;
         int key = -1802606531;
         table[0] = decrypt(s0.toCharArray(), seed, key);
         strings = table;
      }
      private static void initStrings() {
         initStringTable();
      }

      static {
         // Must run before the preset is built on the next line, since the identifier lookup reads
         // strings.
         initStrings();
         preset = new MultiNoiseBiomeSourceParameterList.Preset(Identifier.withDefaultNamespace(strings[(int) (0x6747EFFFE9845BDFL ^ 0xFFFFFFFFE9845BDFL)]), new MultiNoiseBiomeSourceParameterList.Preset.SourceProvider() {
            @Override
            public final <T> Climate.ParameterList<T> apply(Function<ResourceKey<Biome>, T> resolver) {
               return MultiNoisePresets.buildParameterList(resolver);
            }
         });
      }
   }
}

/*
 * Registers three carver codecs into the built-in carver type registry when the class initializes.
 * Each codec is stored under an identifier whose namespace and path come from the decoded string
 * table. init has an empty body, so calling it only forces the class to load, which runs the
 * registration once.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.carver.WorldCarver;

public class ModCarvers {
   public static final MapCodec<? extends WorldCarver> CAVE_CARVER;
   public static final MapCodec<? extends WorldCarver> CANYON_CARVER;
   public static final MapCodec<? extends WorldCarver> RAVINE_CARVER;
   /**
    * Table holding the shared namespace and the three carver paths; registerCarver reads it as
    * well, so it must be filled before any registration.
    */
   private static String[] encodedStrings;

   static {
      // Must come first: every registerCarver call below reads encodedStrings both for its path
      // and for the namespace.
      initStrings();
      CAVE_CARVER = registerCarver(encodedStrings[(0x71a5d358 | 0x71a5d359) & (0x8e5a2ca6 | 0x8e5a2ca7)], ModCaveCarver.CODEC);
      CANYON_CARVER = registerCarver(encodedStrings[(0xbd144904 | 0xbd144906) & (0x42ebb6f9 | 0x42ebb6fb)], ModCanyonCarver.CODEC);
      RAVINE_CARVER = registerCarver(encodedStrings[(0x60c73947 | 0x60c73944) & (0x9f38c6bb | 0x9f38c6b8)], ModRavineCarver.CODEC);
   }

   private static MapCodec<? extends WorldCarver> registerCarver(String path, MapCodec<? extends WorldCarver> codec) {
      // Every carver uses the same namespace entry; the value returned by Registry.register is
      // cast back through a raw MapCodec and returned as the stored constant.
      return (MapCodec) Registry.register(BuiltInRegistries.CARVER_TYPE, Identifier.fromNamespaceAndPath(encodedStrings[(0x63e748a0 | 0x63e748a0) & (0x9c18b75f | 0x9c18b75f)], path), codec);
   }

   /**
    * Calling this triggers the static block on first use; later calls do nothing, since class
    * initialization runs once.
    */
   public static void init() {
   }

   // Decodes an encoded string constant in place.
   private static String decode(char[] chars, long key, int seed) {
      int state = seed;

      for (int index = 0; index < chars.length; index++) {
         // Each char is XORed with the rolling state, the low 32 bits of key and the complement of
         // its index; the array passed in is modified.
         chars[index] = (char)(chars[index] ^ state ^ (int)key ^ ~index);
         state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
         key ^= (long)index;
      }

      return new String(chars);
   }

   private static void fillStrings() {
      encodedStrings[0] = decode("".toCharArray(), 0xdb416c7a3ee8e98aL ^ 0xb038ad59437caa01L, 534411839);
      encodedStrings[1] = decode("".toCharArray(), 0x54706a7db32211c3L ^ 0x7fcc097089c8881L, -1672217069);
      encodedStrings[2] = decode("".toCharArray(), 0x91f4ef273ed9ca37L ^ 0xf37c02a9aef3fab8L, -7398470);
      encodedStrings[3] = decode("".toCharArray(), 0x44e798abe1e9742dL ^ 0x98a72869c1b55fa6L, 269724934);
   }

   private static void initStrings() {
      // Four slots match the indices 0 to 3 written by fillStrings: one namespace and three carver
      // paths.
      encodedStrings = new String[4];
      fillStrings();
   }
}

/*
 * Registers two placement modifier codecs, ExoRepeatingPlacement's and RarityPlacementType's,
 * under names from the string table. The static block is written before the two field initialisers
 * and runs first, since both initialisers read strings. Calling bootstrap forces the class to
 * load, so both registrations happen at that call.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public class PlacementModifierTypes2<P extends PlacementModifier> {
   private static String[] strings;

   static {
      initStrings();
   }

   /**
    * The raw MapCodec cast widens the codec's generic type so it matches what register accepts.
    */
   public static final MapCodec<? extends PlacementModifier> COUNT_CODEC = PlacementModifierTypes.register(strings[0], (MapCodec<? extends PlacementModifier>) (MapCodec) ExoRepeatingPlacement.CODEC);
   public static final MapCodec<? extends PlacementModifier> RARITY_FILTER_CODEC = PlacementModifierTypes.register(strings[1], RarityPlacementType.CODEC);

   /**
    * Has no body; calling it only triggers class initialisation, which performs both
    * registrations.
    */
   public static void bootstrap() {}

   // Decodes an XOR-obfuscated entry of the string table.
   private static String decode(char[] chars, long key, int seed) {
      int state = seed;
      for (int i = 0; i < chars.length; i++) {
         chars[i] ^= state ^ (int) key ^ ~i;
         state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
         key ^= (long) i;
      }
      return new String(chars);
   }

   private static void fillStrings() {
      strings[0] = decode("".toCharArray(), 0xa3f193531cb664eaL ^ 0xde946f99fe20f5dfL, 1729110006);
      strings[1] = decode("".toCharArray(), 0xc99e7a4b98b9c1ddL ^ 0x5f5209d365ec09cdL, -294899260);
   }

   private static void initStrings() {
      strings = new String[2];
      fillStrings();
   }
}

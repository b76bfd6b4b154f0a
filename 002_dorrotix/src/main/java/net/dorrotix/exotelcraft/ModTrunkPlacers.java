/*
 * Registers a single trunk placer type in the built-in trunk placer registry while the class
 * initializes. Its identifier is built from strings[1] as the namespace and strings[0] as the
 * path, and it carries BranchingTrunkPlacer's codec. Calling the empty init method loads the
 * class, which runs the static block and so the registration. initStrings must run first, because
 * registerTrunkPlacer reads the strings array.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

public class ModTrunkPlacers {

   private static String[] strings = new String[2];
   public static final TrunkPlacerType<BranchingTrunkPlacer> TRUNK_PLACER;

   /**
    * The body is empty on purpose: the call only makes the JVM initialize the class, and that
    * registers TRUNK_PLACER.
    */
   public static void init() {
   }

   private static <P extends TrunkPlacer> TrunkPlacerType<P> registerTrunkPlacer(String name, MapCodec<P> codec) {
      // Registry.register returns the same TrunkPlacerType it stored, which is kept in
      // TRUNK_PLACER for later lookups.
      return Registry.register(BuiltInRegistries.TRUNK_PLACER_TYPE, Identifier.fromNamespaceAndPath(strings[1], name), new TrunkPlacerType<P>(codec));
   }

   static {
      initStrings();
      // Runs only after initStrings, so both parts of the identifier are set when it is built.
      TRUNK_PLACER = registerTrunkPlacer(strings[0], BranchingTrunkPlacer.CODEC);
   }

   private static void initStrings() {
      strings[0] = decodeString("".toCharArray(), 0x99bfc2230fe190e6L ^ 0x99bfc2230fe1bd86L, 1318132697 ^ 0x2adf94fa);
      strings[1] = decodeString("".toCharArray(), 0xec51fb2adebb4963L ^ 0xec51fb2adeba4082L, 960753691 ^ 0x4331d601);
   }

   // Decodes an obfuscated string constant
   private static String decodeString(char[] source, long magic, int key) {
      int state = (2047659288 ^ -1836620891) ^ key;
      for (int chunk = 0; chunk < source.length; chunk++) {
         int mixed = state ^ (int) magic ^ ~chunk;
         state = chunk + (-(mixed ^ (key - chunk * source.length)) * key & ~chunk);
         source[chunk] = (char) (source[chunk] ^ state);
         int shift = chunk & 255;
         key = Integer.rotateLeft(key, shift);
         magic ^= shift;
      }
      return new String(source); } }

/*
 * Sets the fire-spread values for this mod's blocks on the vanilla fire block. A static
 * initializer fills a two-slot string table through decodeString before any method can run.
 * setupFireBlocks then logs one entry at debug level and hands each block, with an ignite value
 * and a burn value, to igniteBlock. Last, it logs another entry through ExotelMod.info.
 * igniteBlock skips null blocks and otherwise writes the pair through the FireBlockAccessor mixin
 * interface, so setupFireBlocks has to run after the block fields it reads are assigned.
 */
package net.dorrotix.exotelcraft;

import net.dorrotix.exotelcraft.mixin.access.FireBlockAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;

import org.jspecify.annotations.Nullable;

public class FireIgnitions {
   /**
    * Two-slot table read by setupFireBlocks; both slots are filled during class initialization,
    * before any static method can be called.
    */
   private static String[] strings = new String[2];

   static {
      initStrings();
   }

   // Registers the block's ignite and burn odds on the vanilla fire block
   public static void igniteBlock(@Nullable Block block, int igniteOdds, int burnOdds) {
      // A null block is ignored rather than causing an exception, so any block field still
      // unassigned when setupFireBlocks runs is skipped without error.
      if (block != null) {
         // Blocks.FIRE is the one shared fire block, so values written here apply to fire
         // everywhere, not to a single placed instance.
         FireBlock fire = (FireBlock) ((Object) Blocks.FIRE);
         ((FireBlockAccessor) fire).setFire(block, igniteOdds, burnOdds);
      }
   }

   // Decodes an entry of the obfuscated string table
   private static String decodeString(char[] chars, long keyL, int keyI) {
      int seed = (int) -462281743L;
      int base = seed & ~329046709 | 0x139CDAB5 & ~seed;
      // The (a | b) - (a & b) form equals a ^ b, as does the expression for base, so the starting
      // key is a fixed constant XORed with keyI.
      int key = (base | keyI) - (base & keyI);

      int index = 0;
      // Each pass derives a new key from the current key, the low 32 bits of keyL and the index,
      // transforms one char with it, then advances keyI and keyL, so every char depends on all
      // earlier steps and chars must be handled in order.
      while (index < chars.length) {
         int low = (int) keyL;
         int mixed = (key | low) - (key & low);
         int allBits = (int) ((long) 1984505509 ^ -1984505510);
         int flippedIndex = index & ~allBits | allBits & ~index;
         int combined = (mixed | flippedIndex) - (mixed & flippedIndex);
         int offset = keyI - index * chars.length;
         key = index + (~(((combined | offset) & (~offset | ~combined)) - 1) * keyI & ~index);

         char original = chars[index];
         // (a | b) & (~a | ~b) equals a ^ b; the char cast keeps only the low 16 bits, and the
         // result overwrites the caller's array in place.
         chars[index] = (char) ((original | key) & (~key | ~original));

         int shiftSeed = (int) 876396732L;
         int shift = ((shiftSeed | 0x343CC043) & (~876396611 | ~shiftSeed) | ~index) - ~index;
         // Java uses only the low five bits of a shift distance, so ~(shift - 1) shifts right by
         // 32 - shift; adding the left-shifted bits with the overlap masked off makes this a left
         // rotation of keyI by shift, which also holds when shift is a multiple of 32.
         int high = keyI >>> ~(shift - 1);
         keyI = high + (keyI << shift & ~high);

         // keyL changes as well, so the low word mixed into the key differs from one char to the
         // next.
         keyL ^= (long) shift;
         index++;
      }

      // The returned text is built from the same array that was passed in and modified.
      return new String(chars);
   }

   /**
    * Called only from the static initializer; both slots are assigned here because setupFireBlocks
    * reads them without checking.
    */
   private static void initStrings() {
      strings[((int)1716042689L | 0x6648BBC1) - ((int)1716042689L & 0x6648BBC1)] = decodeString("".toCharArray(), 0x1624L, ((int)758014232L | 0xC6E836A2) - ((int)758014232L & 0xC6E836A2));
      strings[1] = decodeString("".toCharArray(), 0xCB5EL, ((int)773860687L | 0x183725F1) - ((int)773860687L & 0x183725F1));
   }

   public static void setupFireBlocks() {
      // Logged first, at debug level, before any block is registered.
      ModCommon.LOGGER.debug(strings[1]);
      // Each call passes ignite odds, then burn odds; this block gets 5 and 20, the same literal
      // pair given to SECOND_PLANKS, SECOND_SLAB and several fence gates below.
      igniteBlock(ModBlocks.WOODEN_BLOCK, 5, 20);

      // Arguments written as bitwise expressions are still int constants made only of literals, so
      // every registration uses fixed values.
      igniteBlock(ModBlocks.FIRST_PLANT, ((int)-986223660L | 0xC5376BE8) - ((int)-986223660L & 0xC5376BE8), 100);

      igniteBlock(ModBlocks.SECOND_PLANT, ((int)211671865L | 0xC9DDB05) - ((int)211671865L & 0xC9DDB05), 100);

      igniteBlock(ModBlocks.THIRD_PLANT, (int)((long)0x4C017C94 ^ 0x4C017CA8), ((int)1022312443L | 0x3CEF3F9F) - ((int)1022312443L & 0x3CEF3F9F));

      // Plants with literal values, such as this one, get 60 and 100, a much higher pair than the
      // wooden blocks.
      igniteBlock(ModBlocks.FOURTH_PLANT, 60, 100);

      // This block comes from ExotelBlocks rather than ModBlocks; it passes through the same null
      // check, so it is registered only if that field is already set.
      igniteBlock(ExotelBlocks.randomTickPlantBlock, 60, 100);

      igniteBlock(ModBlocks.FIRST_FOLIAGE, 30, ((int)1906708381L | 0x71A60FA1) & (~((int)1906708381L | ~0x71A60FA1) | 0x8E59F05E));

      igniteBlock(ModBlocks.SECOND_FOLIAGE, ((int)-1560480830L | 0xA2FCF3DC) & (~((int)-1560480830L | ~0xA2FCF3DC) | 0x5D030C23), 60);

      igniteBlock(ModBlocks.THIRD_FOLIAGE, 30, 60);

      igniteBlock(ModBlocks.FOURTH_FOLIAGE, 30, 60);

      igniteBlock(ModBlocks.FIFTH_PLANT, 60, 100);

      igniteBlock(ModBlocks.SIXTH_PLANT, 60, 100);

      // Each of the five wood sets is registered in the same order: planks, log, wood, stripped
      // log, stripped wood, leaves, slab, stairs, fence, fence gate, bookshelf.
      igniteBlock(ModBlocks.FIRST_PLANKS, ((int)-1052270460L | 0xC147A081) - ((int)-1052270460L & 0xC147A081), ((int)-864907157L | 0xCC72907F) & (~((int)-864907157L | ~0xCC72907F) | 0x338D6F80));

      igniteBlock(ModBlocks.FIRST_LOG, ((int)-1004945000L | 0xC419C19D) - ((int)-1004945000L & 0xC419C19D), (int)((long)0x5DFE76C2 ^ 0x5DFE76C7));

      igniteBlock(ModBlocks.FIRST_WOOD, ((int)-1739471659L | 0x9851C4D0) & (~((int)-1739471659L | ~0x9851C4D0) | 0x67AE3B2F), ((int)-1307158586L | 0xB21657C3) & (~((int)-1307158586L | 0x4DE9A83C) | 0x4DE9A83C));

      igniteBlock(ModBlocks.FIRST_STRIPPED_LOG, 5, ((int)389632244L | 0x173950F1) - ((int)389632244L & 0x173950F1));

      igniteBlock(ModBlocks.FIRST_STRIPPED_WOOD, ((int)-319396580L | 0xECF66519) - ((int)-319396580L & 0xECF66519), 5);

      igniteBlock(ModBlocks.FIRST_LEAVES, ((int)-1263516227L | 0xB4B045A3) & (~((int)-1263516227L | ~0xB4B045A3) | 0x4B4FBA5C), 60);

      igniteBlock(ModBlocks.FIRST_SLAB, (int)((long)0x983F2286 ^ 0x983F2283), 20);

      igniteBlock(ModBlocks.FIRST_STAIRS, 5, ((int)-1341829045L | 0xB005505F) & (~((int)-1341829045L | 0x4FFAAF95) | 0x4FFAAF94));

      igniteBlock(ModBlocks.FIRST_FENCE, (int)((long)0x63BD3E ^ 0x63BD3B), ((int)1262475L | 0x13439F) - ((int)1262475L & 0x13439F));

      igniteBlock(ModBlocks.FIRST_FENCE_GATE, 5, ((int)1032914247L | 0x3D910553) - ((int)1032914247L & 0x3D910553));

      // Bookshelves with literal values get 30 and 20, so they catch fire more readily than planks
      // given ignite 5 while sharing their burn value of 20.
      igniteBlock(ModBlocks.FIRST_BOOKSHELF, 30, 20);

      igniteBlock(ModBlocks.SECOND_PLANKS, 5, 20);

      // A log with literal values gets 5 and 5, a lower burn value than the 20 given to planks.
      igniteBlock(ModBlocks.SECOND_LOG, 5, 5);

      igniteBlock(ModBlocks.SECOND_WOOD, (int)((long)0xDF5619F2 ^ 0xDF5619F7), 5);

      igniteBlock(ModBlocks.SECOND_STRIPPED_LOG, (int)((long)0x981077C9 ^ 0x981077CC), 5);

      igniteBlock(ModBlocks.SECOND_STRIPPED_WOOD, 5, (int)((long)0x42E86FF3 ^ 0x42E86FF6));

      igniteBlock(ModBlocks.SECOND_LEAVES, 30, ((int)-983186242L | 0xC565C482) & (~((int)-983186242L | 0x3A9A3B7D) | 0x3A9A3B7D));

      igniteBlock(ModBlocks.SECOND_SLAB, 5, 20);

      igniteBlock(ModBlocks.SECOND_STAIRS, (int)((long)0x892E1C30 ^ 0x892E1C35), 20);

      igniteBlock(ModBlocks.SECOND_FENCE, ((int)1675136389L | 0x63D88D80) - ((int)1675136389L & 0x63D88D80), ((int)-899854727L | 0xCA5D4E6D) & (~((int)-899854727L | ~0xCA5D4E6D) | 0x35A2B192));

      igniteBlock(ModBlocks.SECOND_FENCE_GATE, 5, 20);

      igniteBlock(ModBlocks.SECOND_BOOKSHELF, 30, 20);

      igniteBlock(ModBlocks.THIRD_PLANKS, (int)((long)0x7CA84F00 ^ 0x7CA84F05), (int)((long)0x7198D642 ^ 0x7198D656));

      igniteBlock(ModBlocks.THIRD_LOG, (int)((long)0xA4105FE4 ^ 0xA4105FE1), (int)((long)0x6C678653 ^ 0x6C678656));

      igniteBlock(ModBlocks.THIRD_WOOD, 5, 5);

      igniteBlock(ModBlocks.THIRD_STRIPPED_LOG, (int)((long)0xAEE86902 ^ 0xAEE86907), ((int)-22354637L | 0xFEAAE536) - ((int)-22354637L & 0xFEAAE536));

      igniteBlock(ModBlocks.THIRD_STRIPPED_WOOD, ((int)1076395717L | 0x40287EC0) - ((int)1076395717L & 0x40287EC0), (int)((long)0x99FAF159 ^ 0x99FAF15C));

      // Leaves with literal values get 30 and 60, the same pair as the third and fourth foliage
      // blocks.
      igniteBlock(ModBlocks.THIRD_LEAVES, 30, 60);

      igniteBlock(ModBlocks.THIRD_SLAB, ((int)-2035244191L | 0x86B0A364) - ((int)-2035244191L & 0x86B0A364), (int)((long)0x3C088280 ^ 0x3C088294));

      igniteBlock(ModBlocks.THIRD_STAIRS, (int)((long)0x66A780D7 ^ 0x66A780D2), 20);

      igniteBlock(ModBlocks.THIRD_FENCE, ((int)315385225L | 0x12CC658C) - ((int)315385225L & 0x12CC658C), ((int)1933855883L | 0x73444C9F) & (~((int)1933855883L | ~0x73444C9F) | 0x8CBBB360));

      igniteBlock(ModBlocks.THIRD_FENCE_GATE, ((int)-1619799772L | 0x9F73D121) & (~((int)-1619799772L | ~0x9F73D121) | 0x608C2EDD), ((int)942993862L | 0x3834F1D2) - ((int)942993862L & 0x3834F1D2));

      igniteBlock(ModBlocks.THIRD_BOOKSHELF, (int)((long)0x9A3780DC ^ 0x9A3780C2), 20);

      igniteBlock(ModBlocks.FOURTH_PLANKS, (int)((long)0xE8F23F7C ^ 0xE8F23F79), 20);

      igniteBlock(ModBlocks.FOURTH_LOG, ((int)1672666504L | 0x63B2DD8D) & (~((int)1672666504L | 0x9C4D2272) | 0x9C4D2271), 5);

      igniteBlock(ModBlocks.FOURTH_WOOD, ((int)-1260280870L | 0xB4E1A3DF) & (~((int)-1260280870L | 0x4B1E5C20) | 0x4B1E5C20), 5);

      igniteBlock(ModBlocks.FOURTH_STRIPPED_LOG, ((int)-1945452197L | 0x8C0AC15E) & (~((int)-1945452197L | 0x73F53EA1) | 0x73F53EA1), ((int)839682893L | 0x320C8B48) - ((int)839682893L & 0x320C8B48));

      igniteBlock(ModBlocks.FOURTH_STRIPPED_WOOD, ((int)1568490612L | 0x5D7D4471) - ((int)1568490612L & 0x5D7D4471), 5);

      igniteBlock(ModBlocks.FOURTH_LEAVES, 30, ((int)-1025949186L | 0xC2D941C2) - ((int)-1025949186L & 0xC2D941C2));

      igniteBlock(ModBlocks.FOURTH_SLAB, ((int)95153856L | 0x5ABEEC5) & (~((int)95153856L | ~0x5ABEEC5) | 0xFA541139), 20);

      igniteBlock(ModBlocks.FOURTH_STAIRS, ((int)896050525L | 0x3568A558) - ((int)896050525L & 0x3568A558), 20);

      igniteBlock(ModBlocks.FOURTH_FENCE, ((int)1797710687L | 0x6B26E35A) & (~((int)1797710687L | ~0x6B26E35A) | 0x94D91CA5), 20);

      igniteBlock(ModBlocks.FOURTH_FENCE_GATE, 5, 20);

      igniteBlock(ModBlocks.FOURTH_BOOKSHELF, ((int)-447761171L | 0xE54FB4F3) - ((int)-447761171L & 0xE54FB4F3), ((int)-593400186L | 0xDCA16E92) - ((int)-593400186L & 0xDCA16E92));

      igniteBlock(ModBlocks.FIFTH_PLANKS, (int)((long)0x7E080410 ^ 0x7E080415), 20);

      igniteBlock(ModBlocks.FIFTH_LOG, ((int)-202841221L | 0xF3E8E37E) - ((int)-202841221L & 0xF3E8E37E), (int)((long)0x2510F36A ^ 0x2510F36F));

      igniteBlock(ModBlocks.FIFTH_WOOD, (int)((long)0x440849B5 ^ 0x440849B0), (int)((long)0x967B95B9 ^ 0x967B95BC));

      igniteBlock(ModBlocks.FIFTH_STRIPPED_LOG, (int)((long)0xE47BDAFB ^ 0xE47BDAFE), (int)((long)0x305CF0DE ^ 0x305CF0DB));

      igniteBlock(ModBlocks.FIFTH_STRIPPED_WOOD, ((int)-912236095L | 0xC9A061C4) - ((int)-912236095L & 0xC9A061C4), (int)((long)0xACBDC432 ^ 0xACBDC437));

      igniteBlock(ModBlocks.FIFTH_LEAVES, 30, 60);

      igniteBlock(ModBlocks.FIFTH_SLAB, (int)((long)0x3D0812B8 ^ 0x3D0812BD), ((int)338676603L | 0x142FCB6F) & (~((int)338676603L | 0xEBD03490) | 0xEBD03490));

      igniteBlock(ModBlocks.FIFTH_STAIRS, ((int)449845952L | 0x1AD01AC5) & (~((int)449845952L | ~0x1AD01AC5) | 0xE52FE53A), 20);

      igniteBlock(ModBlocks.FIFTH_FENCE, 5, ((int)2129827215L | 0x7EF2959B) & (~((int)2129827215L | 0x810D6A64) | 0x810D6A64));

      igniteBlock(ModBlocks.FIFTH_FENCE_GATE, (int)((long)0x5EE15A9B ^ 0x5EE15A9E), 20);

      igniteBlock(ModBlocks.FIFTH_BOOKSHELF, 30, 20);

      // The last three registrations cover blocks held in ExotelBlocks and run after every
      // ModBlocks entry.
      igniteBlock(ExotelBlocks.woodPlankBlock, (int)((long)0xDF1C67C8 ^ 0xDF1C67CD), 20);

      igniteBlock(ExotelBlocks.plainWoodBlock, ((int)1780630033L | 0x6A224214) & (~((int)1780630033L | ~0x6A224214) | 0x95DDBDEB), 5);

      igniteBlock(ExotelBlocks.shimmerLeavesBlock, ((int)-1557983521L | 0xA3230EC1) & (~((int)-1557983521L | 0x5CDCF13E) | 0x5CDCF13E), 60);

      // The closing message is logged after all registrations, through ExotelMod.info rather than
      // the debug logger used at the start, and its slot is chosen by a computed index.
      int mask = (int)-374407488L;
      ExotelMod.info(strings[(mask | 0xE9AEFEC0) - (mask & 0xE9AEFEC0)]);
   }

}

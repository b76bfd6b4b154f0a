/*
 * A placement step that, for each origin, samples a heightmap in the origin's column and yields at
 * most one position in that column at a random height. CODEC stores only the heightmap type, under
 * a field name taken from strings[0], so the static block fills strings before building it.
 * Decoding goes through create. type() reports the modifier type held by
 * PlacementModifierRegistry.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;

public class RandomHeightmapPlacement extends PlacementModifier {
   public static final MapCodec<RandomHeightmapPlacement> CODEC;
   private static String[] strings = new String[(int)(9133435130647807882L ^ 9133435130647807883L)];
   /**
    * The heightmap that getPositions samples; it is fixed at construction.
    */
   private final Heightmap.Types heightmapType;

   static {
      initStrings();
      CODEC = RecordCodecBuilder.mapCodec(
         instance -> instance.group(
               Heightmap.Types.CODEC.fieldOf((strings[(int)(931164160358126150L ^ 931164160358126150L)])).forGetter(placement -> placement.heightmapType)
            )
            .apply(instance, RandomHeightmapPlacement::create)
      );
   }

   private static void initStrings() {
      strings[0] = decryptString("".toCharArray(), 0x807b11845ff2d8d5L ^ 0x807b11845ff21bdfL, (int)((long)-429505641 ^ -1243557928));
   }

   // Decodes an obfuscated string constant.
   private static String decryptString(char[] chars, long seed, int seedInt) {
      // Each character is XORed with a rolling state built from seed, seedInt and the index. After
      // each step seedInt is rotated left by a shift that depends on the index, and seed is
      // toggled by that same shift.
      int state = (int)((long)-315699535 ^ -301494324);
      state = (state | seedInt) - (state & seedInt);

      for (int index = (int)((long)2033460008 ^ 2033460008); index < chars.length; index++) {
         int keyLow = (int)seed;
         int mixed = state & ~keyLow | keyLow & ~state;
         int maskBase = (int)-51664508L;
         int mask = (maskBase | 0x314567b) & (~51664507 | ~maskBase);
         int indexMask = (index | mask) & (~mask | ~index);
         int combined = (mixed | indexMask) - (mixed & indexMask);
         int offset = seedInt - index * chars.length;
         state = index + (~((combined | offset) - (combined & offset) - 1) * seedInt & ~index);
         char keyChar = chars[index];
         chars[index] = (char)((keyChar | state) & (~state | ~keyChar));
         int shift = ((int)((long)-1337011714 ^ -1337011967) | ~index) - ~index;
         int high = seedInt >>> ~(shift - 1);
         seedInt = high + (seedInt << shift & ~high);
         seed ^= (long)shift;
      }

      return new String(chars);
   }

   @Override
   public PlacementModifierType<?> type() {
      return PlacementModifierRegistry.filterModifierType;
   }

   public static RandomHeightmapPlacement create(Heightmap.Types heightmapType) {
      return new RandomHeightmapPlacement(heightmapType);
   }

   private RandomHeightmapPlacement(Heightmap.Types heightmapType) {
      this.heightmapType = heightmapType;
   }

   @Override
   public Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos origin) {
      int x = origin.getX();
      int z = origin.getZ();
      int height = context.getHeight(this.heightmapType, x, z);
      // A column whose height equals the world floor yields nothing. This also keeps nextInt away
      // from a bound of 0, which it rejects with an exception.
      if (height == context.getMinY()) {
         return Stream.of();
      } else {
         // The range is twice the depth from the floor to the sampled height, so y can land above
         // the surface. With minY at -64 and height at 70, nextInt(268) returns 0 to 267, so y
         // falls between -64 and 203.
         int y = context.getMinY() + random.nextInt((height - context.getMinY()) * 2);
         return Stream.of(new BlockPos(x, y, z));
      }
   }
}

/*
 * Generates a small farm patch during world generation. place first requires the origin and its
 * four horizontal neighbours to pass canPlaceAt, then puts either a waterlogged fence post with a
 * lantern or a water block under the origin, and a foundation block further down. It then makes a
 * fixed number of passes, flipping direction each time. Each pass walks outward and lays crop rows
 * on farmland across the walk through placeRow, and may cap them with a fence row. Two border rows
 * beside the origin finish the patch. canPlaceAt is the test that decides how far every row can
 * reach.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class FarmPatchFeature extends Feature<NoneFeatureConfiguration> {
   // Places a row of random length, stepping up or down once where the ground changes.
   private void placeRow(WorldGenLevel level, RandomSource random, BlockPos pos, Direction direction, Function<BlockPos, BlockState> rowFunction, Function<BlockPos, BlockState> blockFunction) {
      // The cursor is a new mutable copy, so moving it never moves the caller's position; place
      // relies on this when it passes its own cursor.
      BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos(pos.getX(), pos.getY(), pos.getZ());
      int minSeed = (int) -966288357L;
      int maxSeed = (int) -1756342653L;
      // The row length is drawn between two fixed bounds, so rows in one patch have different
      // lengths.
      int length = random.nextInt((minSeed | 0xc6679c18) & (~-966288360 | ~minSeed), (maxSeed | 0x9750568c) & (~-1756342644 | ~maxSeed));
      int startSeed = (int) 771988270L;
      for (int i = startSeed & ~771988270 | 0x2e039b2e & ~startSeed; i < length; i++) {
         // If the cell is unusable, the row tries one block up, then steps down by a fixed count
         // from that raised spot. If that also fails, the row ends early. The row can therefore
         // follow terrain changes.
         if (!this.canPlaceAt(level, cursor)) {
            cursor.move(Direction.UP);
            if (!this.canPlaceAt(level, cursor)) {
               Direction down = Direction.DOWN;
               int stepSeed = (int) -1858365054L;
               cursor.move(down, (stepSeed | 0x913b9980) & (~-1858365056 | ~stepSeed));
               if (!this.canPlaceAt(level, cursor)) {
                  return;
               }
            }
         }

         // The block under the cell is replaced with the row's ground state, such as farmland,
         // ground or border. The cell itself then gets the item state. Because the block below is
         // no longer GROUND afterwards, canPlaceAt rejects these cells later, so rows never
         // overwrite each other.
         level.setBlock(cursor.below(), rowFunction.apply(cursor.below()), (int) ((long) -857196320 ^ -857196317));
         BlockState state = blockFunction.apply(cursor);
         int flagSeed = (int) 1987668308L;
         level.setBlock(cursor, state, flagSeed & ~1987668311 | 0x76796957 & ~flagSeed);
         // The cursor advances only after placing, so the next cell is tested at the height the
         // previous one settled on.
         cursor.move(direction);
      }

   }

   /**
    * True only when pos is empty and sits directly on a GROUND block.
    */
   private boolean canPlaceAt(WorldGenLevel level, BlockPos pos) {
      int result;
      if (level.isEmptyBlock(pos) && level.getBlockState(pos.below()).is(ModBlocks.GROUND)) {
         int trueSeed = (int) -1921622338L;
         result = (trueSeed | 0x8d765ebf) - (trueSeed & 0x8d765ebf);
      } else {
         int falseSeed = (int) 1323384490L;
         result = falseSeed & ~1323384490 | 0x4ee13eaa & ~falseSeed;
      }
      return result != 0;
   }

   public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> placeContext) {
      BlockPos origin = placeContext.origin();
      WorldGenLevel level = placeContext.level();
      RandomSource random = placeContext.random();
      // If the origin is unusable, placement stops before any block is changed.
      if (!this.canPlaceAt(level, origin)) {
         int falseSeed = (int) 1055906015L;
         return ((falseSeed | 0x3eefd8df) & (~1055906015 | ~falseSeed)) != 0;
      }
      // Every horizontal neighbour must also be usable; the first failure stops placement with
      // nothing changed.
      for (Direction side : Direction.Plane.HORIZONTAL) {
         if (this.canPlaceAt(level, origin.relative(side))) {
            continue;
         }
         int falseSeed = (int) 882926925L;
         return ((falseSeed | 0x34a0654d) & (~882926925 | ~falseSeed)) != 0;
      }

      // The patch orientation follows the continentalness at the origin.
      double continentalness = level.getLevel().getChunkSource().randomState().router().continents()
              .compute(new DensityFunction.SinglePointContext(origin.getX(), origin.getY(), origin.getZ()));
      // The direction comes from the continentalness value, shifted and scaled by fixed constants
      // and truncated to an int. Patch orientation therefore depends on terrain noise at the
      // origin, not on random.
      Direction facing = Direction.from2DDataValue((int) ((continentalness
              + Double.longBitsToDouble(0xd6eb1602410c893aL ^ 0xe91b1602410c893aL))
              * Double.longBitsToDouble(0xb0adcdc551d59ee0L ^ 0xf0b9cdc551d59ee0L)));
      BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
      // With a one-in-fixed-number chance the centre becomes a fence column: a waterlogged fence
      // under the origin, a fence at the origin and a lantern on top. Otherwise a water block
      // replaces the ground under the origin.
      if (random.nextInt((int) ((long) 1441380428 ^ 1441380420)) == 0) {
         level.setBlock(origin.below(), ModBlocks.FENCE.defaultBlockState().setValue(BlockStateProperties.WATERLOGGED, (int) ((long) -1958000323 ^ -1958000324) != 0), (int) ((long) 477428511 ^ 477428509));
         level.setBlock(origin, ModBlocks.FENCE.defaultBlockState(), (int) ((long) 918733079 ^ 918733077));
         level.setBlock(origin.above(), Blocks.LANTERN.defaultBlockState(), (int) ((long) 686569240 ^ 686569242));
      } else {
         BlockPos below = origin.below();
         BlockState water = Blocks.WATER.defaultBlockState();
         int flagSeed = (int) -2038718471L;
         level.setBlock(below, water, flagSeed & ~-2038718469 | 0x867b9ffb & ~flagSeed);
      }

      int depthSeed = (int) 307826780L;
      // The foundation sits a fixed distance under the origin, beneath the water or fence block.
      level.setBlock(origin.below((depthSeed | 0x1259105e) & (~307826782 | ~depthSeed)), ModBlocks.FOUNDATION.defaultBlockState(), (int) ((long) 221158809 ^ 221158811));
      // moistArea is a box around the block under the origin, grown by fixed amounts on each axis.
      // The farmland function tests the positions under row cells against it.
      BoundingBox box = new BoundingBox(origin.below());
      int xSeed = (int) 1225301201L;
      int ySeed = (int) -1905528795L;
      int zSeed = (int) -559489540L;
      BoundingBox moistArea = box.inflatedBy(
              (xSeed | 0x49089cd5) & (~1225301205 | ~xSeed),
              (ySeed | 0x8e6bf024) & (~-1905528796 | ~ySeed),
              (zSeed | 0xdea6ddf8) - (zSeed & 0xdea6ddf8)
      );

      // Each pass restarts at the origin and turns facing around, so successive passes grow on
      // opposite sides.
      for (int pass = (int) ((long) 1644217656 ^ 1644217656); pass < (int) ((long) 2059255752 ^ 2059255754); pass++) {
         cursor.set(origin);
         int stepSeed = (int) 2120198214L;
         int steps = (stepSeed | 0x7e5fa846) & (~2120198214 | ~stepSeed);
         facing = facing.getOpposite();
         // Rows keep coming while a random float stays below chance, which is rescaled by a fixed
         // factor after each row. steps adds a hard cap.
         for (float chance = Float.intBitsToFloat(0x6bba78ca & ~1413118154 | 0x543a78ca & ~1807382730); random.nextFloat() < chance; chance *= Float.intBitsToFloat((0x665f7970
                 | 0x5913b5bd) & (~1494463933 | ~1717533040))) {
            steps++;
            if (steps > (int) ((long) 367166243 ^ 367166245)) {
               break;
            }
            cursor.move(facing);
            // A blocked step ends only this pass's row loop; the fence roll below still happens.
            if (!this.canPlaceAt(level, cursor)) {
               break;
            }
            // Each potato gets a random age below a fixed bound, drawn from the feature's shared
            // random source.
            Function<BlockPos, BlockState> crop = blockPos -> {
               BlockState potatoes = Blocks.POTATOES.defaultBlockState();
               IntegerProperty age = CropBlock.AGE;
               int ageSeed = (int) 1318552313L;
               return potatoes.setValue(age, random.nextInt((ageSeed | 0x4e9782fe) - (ageSeed & 0x4e9782fe)));
            };
            Function<BlockPos, BlockState> farmland = blockPos -> {
               BlockState farmlandState = ModBlocks.FARMLAND.defaultBlockState();
               if (moistArea.isInside(blockPos)) {
                  // Farmland inside moistArea gets a fixed moisture value; farmland outside keeps
                  // its default state.
                  return farmlandState.setValue(FarmBlock.MOISTURE, (int) ((long) 38092031 ^ 38092024));
               }
               return farmlandState;
            };
            // The two rows cross the walk direction. One starts at the cursor going clockwise, the
            // other starts one block counter-clockwise and goes the other way, so they never share
            // a starting cell.
            this.placeRow(level, random, cursor, facing.getClockWise(), farmland, crop);
            Direction counterClockWise = facing.getCounterClockWise();
            this.placeRow(level, random, cursor.relative(counterClockWise), counterClockWise, farmland, crop);
         }
         // With a one-in-fixed-number chance, a fence row is placed one step beyond the crops on
         // plain GROUND.
         if (random.nextInt((int) ((long) -1659959118 ^ -1659959112)) == 0) {
            cursor.move(facing);
            if (!this.canPlaceAt(level, cursor)) {
               // This break leaves the pass loop entirely, so any remaining passes are skipped.
               break;
            }
            // The fence function records each position it is called for; these are exactly the
            // cells placeRow set to a fence.
            ArrayList<BlockPos> fencePositions = new ArrayList<>();
            Function<BlockPos, BlockState> fence = blockPos -> {
               fencePositions.add(blockPos.immutable());
               return ModBlocks.FENCE.defaultBlockState();
            };
            this.placeRow(level, random, cursor, facing.getClockWise(), blockPos -> ModBlocks.GROUND.defaultBlockState(), fence);
            Direction counterClockWise = facing.getCounterClockWise();
            this.placeRow(level, random, cursor.relative(counterClockWise), counterClockWise, blockPos -> ModBlocks.GROUND.defaultBlockState(), fence);
            // Let the fences connect to their neighbours once the chunk is processed.
            for (BlockPos fencePos : fencePositions) {
               level.getChunk(fencePos).markPosForPostprocessing(fencePos);
            }
         }
      }

      // facing still holds the last pass's direction. The two border rows run both ways across it,
      // starting one block either side of the origin. They put BORDER underneath and air in the
      // cell.
      Direction side = facing.getCounterClockWise();
      this.placeRow(level, random, origin.relative(side), side, pos -> ModBlocks.BORDER.defaultBlockState(), pos -> Blocks.AIR.defaultBlockState());
      side = side.getOpposite();
      this.placeRow(level, random, origin.relative(side), side, pos -> ModBlocks.BORDER.defaultBlockState(), pos -> Blocks.AIR.defaultBlockState());
      int trueSeed = (int) -774704074L;
      return ((trueSeed | 0xd1d2f436) & (~-774704074 | ~trueSeed)) != 0;
   }

   public FarmPatchFeature(Codec<NoneFeatureConfiguration> codec) {
      super(codec);
   }
}

/*
 * Scatters vine columns around a feature origin during world generation. The origin and each
 * sampled spot must be an empty block resting on VINE_GROUND. Each of spreadWidth squared attempts
 * offsets from the origin at random, then drops down through air to the first solid block. It
 * places a vine there and grows it upward through DripstonePlacement to a random height.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.TwistingVinesConfig;
import net.minecraft.world.level.block.Block;

public class ExoTwistingVinesFeature extends Feature<TwistingVinesConfig> {
   /**
    * Invalid unless the spot is empty and the block directly below is VINE_GROUND.
    */
   private static boolean isInvalidVinePos(LevelAccessor pLevel, BlockPos pPos) {
      return !pLevel.isEmptyBlock(pPos) || !pLevel.getBlockState(pPos.below()).is(ModBlocks.VINE_GROUND);
   }

    /**
     * Sets the base vine block, then extends the column upward, capped at pMaxHeight.
     */
    public static void placeVineBlock(LevelAccessor pLevel, RandomSource pRandom, BlockPos.MutableBlockPos pPos, int pMaxHeight) {
        pLevel.setBlock(pPos, ModBlocks.VINE.defaultBlockState() , Block.UPDATE_ALL);
        DripstonePlacement.placeDripstone(ModBlocks.VINE, pLevel, pPos, Direction.UP, pMaxHeight, false);
    }

    /**
     * Steps down before testing, so the starting block is never examined. On success pPos is moved
     * back up to the air block just above the first non-air block. It returns false once it leaves
     * the build height.
     */
    private static boolean findVineTop(LevelAccessor pLevel, BlockPos.MutableBlockPos pPos) {
      do {
         pPos.move(0, -1, 0);
         if (pLevel.isOutsideBuildHeight(pPos)) {
            return false;
         }
      } while (pLevel.getBlockState(pPos).isAir());

      pPos.move(0, 1, 0);
      return true;
   }

   public boolean place(FeaturePlaceContext<TwistingVinesConfig> pContext) {
      WorldGenLevel worldgenlevel = pContext.level();
      BlockPos blockpos;
      if (isInvalidVinePos(worldgenlevel, blockpos = pContext.origin())) {
         return false;
      } else {
         RandomSource randomsource = pContext.random();
         TwistingVinesConfig twistingvinesconfig = pContext.config();
         int spreadWidth = twistingvinesconfig.spreadWidth();
         int spreadHeight = twistingvinesconfig.spreadHeight();
         int maxHeight = twistingvinesconfig.maxHeight();
         BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

         // A spreadWidth of 0 makes no attempts, yet place still reports success for a valid
         // origin.
         for(int i = 0; i < spreadWidth * spreadWidth; ++i) {
             pos.set(blockpos).move(Mth.nextInt(randomsource, -spreadWidth, spreadWidth), Mth.nextInt(randomsource, -spreadHeight, spreadHeight), Mth.nextInt(randomsource, -spreadWidth, spreadWidth));
            if (findVineTop(worldgenlevel, pos) && !isInvalidVinePos(worldgenlevel, pos)) {
                // Height starts in [1, maxHeight]. One in six is doubled; then one in five is
                // forced to 1, overriding any doubling. With maxHeight 8 the result ranges from 1
                // to 16.
                int rand = Mth.nextInt(randomsource, 1, maxHeight);
                if (randomsource.nextInt(6) == 0) {
                    rand *= 2;
                }
                if (randomsource.nextInt(5) == 0) {
                    rand = 1;
                }
                placeVineBlock(worldgenlevel, randomsource, pos, rand);
            }
         }

         return true;
      }
   }

    public ExoTwistingVinesFeature(Codec<TwistingVinesConfig> pCodec) {
      super(pCodec);
   }
}

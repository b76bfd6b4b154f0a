/*
 * Grows a root structure during world generation. place checks that the origin can be replaced,
 * sets a root spawn block there at age 3, then grows root pipes from the block beneath it. The
 * pipes form vertical runs with random recursive side branches. Each placement computes its pipe
 * connections from neighbours already set, and canReplaceWithRoot gates where branches may land.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class SpikeFeature extends Feature<NoneFeatureConfiguration> {

   public SpikeFeature(Codec<NoneFeatureConfiguration> codec) {
      super(codec);
   }

   public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
      WorldGenLevel worldgenlevel = context.level();
      BlockPos blockpos = context.origin();
      RandomSource randomsource = context.random();
      if (canReplaceWithRoot(worldgenlevel, blockpos)) {
         BlockState blockstate = createRootStartState();

            worldgenlevel.setBlock(blockpos, blockstate, Block.UPDATE_CLIENTS);

            BlockPos blockpos_s_center = blockpos.below();
            // The 16 becomes pHeight, which limits how far branches spread on X and Z from this
            // column top, not how deep they go.
            placeRootColumn(worldgenlevel, blockpos_s_center, randomsource, 16);

         return 0 != (1 & 0x2 - 0x4 + 0x5facce4d) - 0x1 + 0x5f818e2d;}


        // The origin failed canReplaceWithRoot, so nothing is placed.
        return false;
    }

    private static BlockState createRootStartState() {
        return (BlockState) ModBlocks.ROOT_SPAWN_BLOCK.defaultBlockState().setValue(GrowingSpawnBlock.AGE, 3);
    }

    public static boolean canReplaceWithRoot(LevelAccessor level, BlockPos blockpos) {
       BlockState blockstate = level.getBlockState(blockpos);
       if (blockstate.is(ModBlocks.ROOT_SPAWN_BLOCK)) {
          return false;
       } else if (blockstate.is(BlockTags.FEATURES_CANNOT_REPLACE)) {
          return (1 & 0x0 + 0x95edec87 + 0x1 - 0x95edec87 + 0x10de01ff) != 0;
       } else {
          // Any other block, air included, may be replaced unless it is already a root pipe. This
          // keeps a branch from landing on existing pipe.
          return !blockstate.is(ModBlocks.ROOT_PIPE_BLOCK);
       }
    }
    
    public static void placeRootColumn(LevelAccessor pLevel, BlockPos pPos, RandomSource pRandom, int pHeight) {
        pLevel.setBlock(pPos, PipeConnections.getStateWithConnections(pLevel, pPos, ModBlocks.ROOT_PIPE_BLOCK.defaultBlockState()), Block.UPDATE_CLIENTS);
        growRootBranches(pLevel, pPos, pRandom, pPos, pHeight, 0);
    }
    
    // Grows a column downwards, then recursively branches sideways up to four levels deep within pHeight of the spike origin
    private static void growRootBranches(LevelAccessor pLevel, BlockPos pPos, RandomSource pRandom, BlockPos pSpikePos, int pHeight, int pHeightByValue) {
        Block VLUpAndDown = ModBlocks.ROOT_PIPE_BLOCK;
        // Each run is 1 to 4 blocks long, or 2 to 5 for the first column.
        int i = pRandom.nextInt(4) + 1;
        if (pHeightByValue == 0) ++i;
        for (int i1 = 0; i1 < i; i1++) {
            BlockPos blockpos = pPos.below(i1 + 1);
            pLevel.setBlock(blockpos, PipeConnections.getStateWithConnections(pLevel, blockpos,VLUpAndDown.defaultBlockState()), Block.UPDATE_CLIENTS);
            // The block above is set again after its lower neighbour exists, so its connections
            // include the new pipe. For i=3 this places pPos-1 to pPos-3 and refreshes pPos to
            // pPos-2.
            pLevel.setBlock(blockpos.above(), PipeConnections.getStateWithConnections(pLevel, blockpos.above(),  VLUpAndDown.defaultBlockState()), Block.UPDATE_CLIENTS);
        }
        if (pHeightByValue < 4) {
            // There are 0 to 3 branch attempts, or 1 to 4 at depth 0, so the first column always
            // tries at least once. Columns at depth 4 never branch.
            int i2 = pRandom.nextInt(4);
            if (pHeightByValue == 0) {
                ++i2;
            }
            for (int j = 0; j < i2; j++) {
                Direction direction = Direction.Plane.HORIZONTAL.getRandomDirection(pRandom);
                BlockPos blockpos1 = pPos.below(i).relative(direction);
                // A branch starts beside the run's lowest block, and both that cell and the one
                // below it must be replaceable. With pHeight 16, an X or Z offset of 16 from the
                // spike origin is rejected.
                if (Math.abs(blockpos1.getX() - pSpikePos.getX()) < pHeight && Math.abs(blockpos1.getZ() - pSpikePos.getZ()) < pHeight && canReplaceWithRoot(pLevel, blockpos1) && canReplaceWithRoot(pLevel, blockpos1.below())) {
                    pLevel.setBlock(blockpos1, PipeConnections.getStateWithConnections(pLevel, blockpos1, VLUpAndDown.defaultBlockState()), Block.UPDATE_CLIENTS);
                    // The run's bottom block is set again so its connections pick up the new side
                    // branch before the branch grows its own run.
                    pLevel.setBlock(blockpos1.relative(direction.getOpposite()), PipeConnections.getStateWithConnections(pLevel, blockpos1.relative(direction.getOpposite()), VLUpAndDown.defaultBlockState()), Block.UPDATE_CLIENTS);
                    growRootBranches(pLevel, blockpos1, pRandom, pSpikePos, pHeight, pHeightByValue + 1);
                }
            }
        }
    }
}

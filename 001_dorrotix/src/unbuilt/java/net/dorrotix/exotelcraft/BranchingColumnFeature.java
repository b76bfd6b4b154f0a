/*
 * Places a root block at a given position and grows a tree of branch blocks downward from just
 * under it during world generation. place checks canPlaceAt, sets the root, and calls placeRoots,
 * which starts growBranch one block lower. growBranch lays a short vertical run, then recursively
 * starts up to four sideways branches from the run's bottom until depth 4.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;

public record BranchingColumnFeature() implements Feature {
    public static final BranchingColumnFeature INSTANCE;
    /**
     * INSTANCE is assigned inside CODEC's initializer, so both fields hold the same object; the
     * unit codec reads no fields and always decodes to it.
     */
    public static final MapCodec<BranchingColumnFeature> CODEC = MapCodec.unit(INSTANCE=new BranchingColumnFeature());

    public final MapCodec<BranchingColumnFeature> codec(){
        return CODEC;
    }

    @Override
    public final boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos pos) {
        // Returns false without touching the level if pos holds a root, a branch, or a block
        // tagged FEATURES_CANNOT_REPLACE.
        if (canPlaceAt(level,pos)) {
            level.setBlock(pos, createDefaultState(), 2);
            // Because growBranch compares with a strict less-than, 16 keeps every branch within 15
            // blocks of the first branch block on x and z.
            placeRoots(level,pos.below(), random,16);
            return true;
        } else {
            return false;
        }
    }

    private static BlockState createDefaultState() {
        // Generated roots always start with AGE set to 3.
        return (BlockState) ModBlocks2.rootBlock.defaultBlockState().setValue((Property) RootBlock.AGE, 3);
    }

    public static void placeRoots(LevelAccessor pLevel, BlockPos pPos, RandomSource pRandom, int maxDistance) {
        pLevel.setBlock(pPos, PipeStateHelper.updateState(pLevel,pPos,ModBlocks2.branchBlock.defaultBlockState()), 2);
        growBranch(pLevel,pPos,pRandom,pPos,maxDistance,0);
    }
    public static boolean canPlaceAt(LevelAccessor levelAccessor, BlockPos pos) {
        BlockState blockstate2 = levelAccessor.getBlockState(pos);
        if (blockstate2.is(ModBlocks2.rootBlock)) {
            return false;
        } else if (blockstate2.is(BlockTags.FEATURES_CANNOT_REPLACE)) {
            return false;
        } else if (blockstate2.is(ModBlocks2.branchBlock)) {
            return false;
        } else {
            return true;
        }
    }

    private static void growBranch(LevelAccessor pLevel, BlockPos prevPos, RandomSource pRandom, BlockPos startPos, int maxDistance, int depth) {
        Block blockthis = ModBlocks2.branchBlock;
        // Run length is 1 to 4 blocks, or 2 to 5 on the first call. For example, a roll of 2 gives
        // 3, raised to 4 at depth 0, which fills prevPos.below(1) through prevPos.below(4).
        int i = pRandom.nextInt(4) + 1;
        if (depth == 0) {
            i++;
        }

        for (int j = 0; j < i; j++) {
            BlockPos blockpos = prevPos.below(j + 1);
            pLevel.setBlock(blockpos, PipeStateHelper.updateState(pLevel, blockpos, blockthis.defaultBlockState()), 2);
            // Also rewrites the block above, starting with prevPos itself when j is 0, so each
            // upper block goes through PipeStateHelper.updateState again once the one below it is
            // set.
            pLevel.setBlock(blockpos.above(), PipeStateHelper.updateState(pLevel, blockpos.above(), blockthis.defaultBlockState()), 2);
        }

        // Depth 4 still lays its own run but starts no branches, which limits recursion to five
        // levels.
        if (depth < 4) {
            // Gives 0 to 3 branch attempts, or 1 to 4 at depth 0, so the first run always tries at
            // least one branch.
            int k = pRandom.nextInt(4);
            if (depth == 0) {
                k++;
            }

            for (int l = 0; l < k; l++) {
                Direction direction = Direction.Plane.HORIZONTAL.getRandomDirection(pRandom);
                // Each branch starts one block sideways from the run's bottom block.
                BlockPos blockpos1 = prevPos.below(i).relative(direction);
                // The block beneath must also be free, because the next run grows downward from
                // the branch.
                if (Math.abs(blockpos1.getX() - startPos.getX()) < maxDistance && Math.abs(blockpos1.getZ() - startPos.getZ()) < maxDistance && canPlaceAt(pLevel, blockpos1) && canPlaceAt(pLevel, blockpos1.below())) {
                    pLevel.setBlock(blockpos1, PipeStateHelper.updateState(pLevel, blockpos1, blockthis.defaultBlockState()), 2);
                    // Also rewrites the run's bottom block, back toward the run, through
                    // updateState with the new branch now beside it.
                    pLevel.setBlock(blockpos1.relative(direction.getOpposite()), PipeStateHelper.updateState(pLevel, blockpos1.relative(direction.getOpposite()), blockthis.defaultBlockState()), 2);
                    growBranch(pLevel, blockpos1, pRandom, startPos, maxDistance, depth + 1);
                }
            }
        }
    }
}

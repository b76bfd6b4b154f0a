/*
 * Random-ticking block that grows buds on the blocks next to it. On a tick that passes the odds,
 * it picks one of the six neighbouring positions at random. It plants a small bud there if that
 * spot is air or a full water source. If the spot holds a bud facing the chosen direction, it
 * moves that bud up one stage: small, medium, large, cluster. The new bud takes the chosen
 * direction as its facing and is waterlogged when the replaced state held water.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.AmethystBlock;
import net.minecraft.world.level.block.AmethystClusterBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

public class AmethystClusterGrowBlock extends AmethystBlock {
    private static final Direction[] FACINGS = Direction.values();
    public static final int TICK_ODDS = 5;
    /**
     * && binds tighter than ||, so the amount check applies only to water. Only a water block with
     * fluid amount 8 qualifies, and lower-level flowing water is rejected.
     */
    public static boolean canClusterGrowAtState(BlockState blockState) {
        return blockState.isAir() || blockState.is(Blocks.WATER) && blockState.getFluidState().getAmount() == 8;
    }
    public AmethystClusterGrowBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void randomTick(BlockState blockState, ServerLevel serverLevel, BlockPos blockPos, RandomSource randomSource) {
        // Only one random tick in TICK_ODDS, so 1 in 5, does any work.
        if (randomSource.nextInt(TICK_ODDS) == 0) {
            Direction direction = FACINGS[randomSource.nextInt(FACINGS.length)];
            BlockPos growPos = blockPos.relative(direction);
            BlockState growState = serverLevel.getBlockState(growPos);
            Block nextBlock = null;
            // The later stages advance only when FACING equals the chosen direction, so a bud
            // pointing another way is left alone. A finished cluster or any other block leaves
            // nextBlock null, and nothing is placed.
            if (canClusterGrowAtState(growState)) nextBlock = ModBlocks.smallBudBlock;
            else if (growState.is(ModBlocks.smallBudBlock) && growState.getValue(AmethystClusterBlock.FACING) == direction) nextBlock = ModBlocks.mediumBudBlock;
            else if (growState.is(ModBlocks.mediumBudBlock) && growState.getValue(AmethystClusterBlock.FACING) == direction) nextBlock = ModBlocks.largeBudBlock;
            else if (growState.is(ModBlocks.largeBudBlock) && growState.getValue(AmethystClusterBlock.FACING) == direction) nextBlock = ModBlocks.clusterBlock;
            if (nextBlock != null) {
                BlockState newState = (BlockState)nextBlock.defaultBlockState().setValue(AmethystClusterBlock.FACING, direction);
                // WATERLOGGED is read from the replaced state's fluid, so a bud grown into a water
                // source keeps its water.
                serverLevel.setBlockAndUpdate(growPos, (BlockState)newState.setValue(AmethystClusterBlock.WATERLOGGED, growState.getFluidState().getType() == Fluids.WATER));
            }
        }

    }
}

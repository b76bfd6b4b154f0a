/*
 * A snowy grass block that reverts to a dirt variant when the block above smothers it, and that
 * bonemeal can spread plants across. Random ticks run the light check, and bonemeal scatters up to
 * 128 placement attempts over connected blocks of the same type.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealSource;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.SpreadingSnowyBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.LightEngine;

public class SnowyGrassBlock extends SpreadingSnowyBlock implements BonemealableBlock {
    public SnowyGrassBlock(BlockBehaviour.Properties properties) {
        super(properties, SnowyBlockRules.canSpread);
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader levelReader, BlockPos blockPos, BlockState blockState, BonemealSource bonemealSource) {
        // Bonemeal is accepted only when the block directly above is air.
        return levelReader.getBlockState(blockPos.above()).isAir();
    }

    // True while the block above lets enough light through (or is a single snow layer)
    private static boolean canStayAlive(BlockState above, LevelReader levelReader, BlockPos blockPos) {
        BlockState aboveN;
        aboveN = levelReader.getBlockState(blockPos.above());
        // One snow layer keeps the block alive whatever its light dampening; thicker snow goes on
        // to the light check.
        if(aboveN.is(Blocks.SNOW) && aboveN.getValue(SnowLayerBlock.LAYERS) == 1){
            return true;
        } else if (aboveN.getFluidState().getAmount() == 8){
            return false;
        } else {
            // The first argument is this block's own state, passed in from randomTick. A combined
            // dampening of 15 or more counts as fully blocked.
            int i = LightEngine.getLightDampeningInto(above, aboveN, Direction.UP, aboveN.getLightDampening());
            if (i < 15){
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void randomTick(BlockState blockState, ServerLevel serverLevel, BlockPos blockPos, RandomSource randomSource) {
        if (!canStayAlive(blockState, serverLevel, blockPos)) {
            // This is the only way the block reverts. It has no chance roll, so every random tick
            // under a blocking block converts it.
            serverLevel.setBlockAndUpdate(blockPos, ModBlocks2.rootedDirtVariant.defaultBlockState());
        }
    }

    @Override
    public boolean isBonemealSuccess(Level level, RandomSource randomSource, BlockPos blockPos, BlockState blockState, BonemealSource bonemealSource) {
        // Every bonemeal use that passes the target check goes on to performBonemeal.
        return true;
    }

    @Override
    public void performBonemeal(ServerLevel serverLevel, RandomSource randomSource, BlockPos blockPos, BlockState blockState, BonemealSource bonemealSource) {
        BlockPos blockPos2 = blockPos.above();
        outer:
        for(int i = 0; i < 128; ++i) {
            BlockPos blockPos3 = blockPos2;
            // Attempt i takes i/16 steps. Attempts 0 to 15 stay directly above the block, and
            // attempts 112 to 127 take 7 steps.
            for(int j = 0; j < i / 16; ++j) {
                // Java truncates integer division, so the vertical step is -1 only for (-1)*2/2
                // and +1 only for 1*2/2. Each of these has a chance of 1 in 9; otherwise the step
                // is 0.
                blockPos3 = blockPos3.offset(randomSource.nextInt(3) - 1, (randomSource.nextInt(3) - 1) * randomSource.nextInt(3) / 2, randomSource.nextInt(3) - 1);
                if (!serverLevel.getBlockState(blockPos3.below()).is(this) || serverLevel.getBlockState(blockPos3).isCollisionShapeFullBlock(serverLevel, blockPos3)) {
                    // The walk left this block's surface: skip this attempt
                    continue outer;
                }
            }

            BlockState blockState2 = serverLevel.getBlockState(blockPos3);
            BlockState plant = pickBonemealPlant(randomSource);
            // A new plant is picked for each attempt. If the target already holds that plant and
            // it is bonemealable, it is fertilized with a chance of 1 in 10.
            if (blockState2.is(plant.getBlock()) && plant.getBlock() instanceof BonemealableBlock bonemealable && randomSource.nextInt(10) == 0) {
                bonemealable.performBonemeal(serverLevel, randomSource, blockPos3, blockState2, bonemealSource);
            }

            if (blockState2.isAir()) {
                if (plant.canSurvive(serverLevel, blockPos3)) {
                    // Flag 3 updates neighbors and sends the change to clients.
                    serverLevel.setBlock(blockPos3, plant, 3);
                }
            }
        }
    }

    private static BlockState pickBonemealPlant(RandomSource random) {
        // The tall fungus flower is chosen with a chance of 1 in 10; otherwise warped roots are
        // chosen.
        if (random.nextInt(10) == 0) {
            return ModBlocks2.fungusTallFlower.defaultBlockState();
        } else {
            return ModBlocks2.warpedRootsBlock.defaultBlockState();
        }
    }
}

/*
 * Grass- and nylium-like blocks that decay to a dirt form when the space above stops passing
 * light. Otherwise, during random ticks in bright enough light, they spread onto nearby dirt
 * forms. Which variant an instance is gets decided by comparing its default state with those of
 * the blocks in ModBlocks2 and ModBlocks. The light test isShaded feeds canSpreadTo, and both are
 * used by randomTick.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.LightEngine;

public abstract class SnowyDirtBlock extends net.minecraft.world.level.block.SnowyDirtBlock {
    protected SnowyDirtBlock(BlockBehaviour.Properties settings) {
        super(settings);
    }


    /**
     * Returns true when the block above lets light through. A single snow layer always counts. A
     * full fluid block (amount 8) never does. Otherwise the light dampening from state into the
     * block above must be below 15.
     */
    private static boolean isShaded(BlockState state, LevelReader world, BlockPos pos) {
        BlockState blockState = world.getBlockState(pos.above());
        if (blockState.is(Blocks.SNOW) && ((Integer)blockState.getValue(SnowLayerBlock.LAYERS)) == 1)
            return true;

        if (blockState.getFluidState().getAmount() == 8)
            return false;

        int i = LightEngine.getLightDampeningInto(state, blockState, Direction.UP, blockState.getLightDampening());
        return i < 15;
    }

    /**
     * Applies the light test at the target position using the spreading state, not the target's
     * own state. It also rejects a target whose block above holds water.
     */
    private static boolean canSpreadTo(BlockState state, LevelReader world, BlockPos pos) {
        BlockPos blockPos = pos.above();
        return isShaded(state, world, pos) && !world.getFluidState(blockPos).is(FluidTags.WATER);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        // If the block above fully blocks light, nylium variants turn into rootedDirtVariant and
        // the two grass variants into alternateDirtBlock. Any other block keeps its state, and no
        // spreading is tried this tick.
        if (!isShaded(state, world, pos)) {
            if (defaultBlockState() == ModBlocks2.warpedNyliumBlock.defaultBlockState()
                    || defaultBlockState() == ModBlocks2.warpedNyliumAlt.defaultBlockState()
                    || defaultBlockState() == ModBlocks2.purpleNyliumBlock.defaultBlockState()) {
                world.setBlockAndUpdate(pos, ModBlocks2.rootedDirtVariant.defaultBlockState());
            }
            if (defaultBlockState() == ModBlocks2.alternateGrassBlock.defaultBlockState()
                    || defaultBlockState() == ModBlocks.INVASIVE_GRASS_BLOCK.defaultBlockState()) {
                world.setBlockAndUpdate(pos, ModBlocks2.alternateDirtBlock.defaultBlockState());
            }
            return;
        }
        if (world.getMaxLocalRawBrightness(pos.above()) >= 9) {
            BlockState blockState = this.defaultBlockState();

            for(int i = 0; i < 4; ++i) {
                // Each tick makes four attempts, each at an offset of -1 to 1 on x and z and -3 to
                // 1 on y. For example, nextInt(5) returning 0 gives a target three blocks below.
                BlockPos blockPos = pos.offset(random.nextInt(3) - 1, random.nextInt(5) - 3, random.nextInt(3) - 1);
                BlockState blockState2 = world.getBlockState(blockPos);
                // Only invasive grass takes over alternate grass, with a 1 in 20 chance per
                // attempt, and it places its default state without setting SNOWY.
                if (blockState.is(ModBlocks.INVASIVE_GRASS_BLOCK) && random.nextInt(20) == 0 && blockState2.is(ModBlocks2.alternateGrassBlock) && canSpreadTo(blockState, world, blockPos)) {
                    world.setBlockAndUpdate(blockPos, blockState);
                }
                if (blockState2.is(ModBlocks2.rootedDirtVariant) && (defaultBlockState() == ModBlocks2.warpedNyliumBlock.defaultBlockState()
                        || defaultBlockState() == ModBlocks2.warpedNyliumAlt.defaultBlockState()
                        || defaultBlockState() == ModBlocks2.purpleNyliumBlock.defaultBlockState()) && canSpreadTo(blockState, world, blockPos)) {
                    world.setBlockAndUpdate(blockPos, blockState.setValue(SNOWY, world.getBlockState(blockPos.above()).is(Blocks.SNOW)));
                }
                if (blockState2.is(ModBlocks2.alternateDirtBlock) && (defaultBlockState() == ModBlocks2.alternateGrassBlock.defaultBlockState()
                        || defaultBlockState() == ModBlocks.INVASIVE_GRASS_BLOCK.defaultBlockState()) && canSpreadTo(blockState, world, blockPos)) {
                    world.setBlockAndUpdate(blockPos, blockState.setValue(SNOWY, world.getBlockState(blockPos.above()).is(Blocks.SNOW)));
                }
                // Vanilla dirt is converted only while the preventDirtConversion game rule is off.
                // Each conversion sets SNOWY from whether snow sits above the target.
                if (!world.getGameRules().get(ExotelcraftGameRules.preventDirtConversion) && blockState2.is(Blocks.DIRT)
                        && (defaultBlockState() == ModBlocks2.alternateGrassBlock.defaultBlockState()
                        || defaultBlockState() == ModBlocks.INVASIVE_GRASS_BLOCK.defaultBlockState()) && canSpreadTo(blockState, world, blockPos)) {
                    world.setBlockAndUpdate(blockPos, blockState.setValue(SNOWY, world.getBlockState(blockPos.above()).is(Blocks.SNOW)));
                }
            }
        }
    }
}

/*
 * Implements a grass-like block that decays to soil and grows plants when bonemealed. On each
 * random tick, isGrassAlive checks the block above, and a covered block is replaced with
 * ModBlocks.SOIL. Bonemeal always succeeds when the space above is air. It then makes 128 random
 * walks outward over neighbouring blocks of this same type and places a plant from
 * pickBonemealPlant where a walk ends on a free, survivable spot.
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
import net.minecraft.world.level.block.Block;

public class ModGrassBlock
        extends SpreadingSnowyBlock
        implements BonemealableBlock {
    public ModGrassBlock(BlockBehaviour.Properties properties) {
        super(properties, SnowyBlockRules.BLOCK_KEY);
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader levelReader, BlockPos blockPos, BlockState blockState, BonemealSource bonemealSource) {
        return levelReader.getBlockState(blockPos.above()).isAir();
    }

    /**
     * The order of these checks matters: a single snow layer counts as alive even though it is not
     * air, and this test runs before the fluid and light tests.
     */
    private static boolean isGrassAlive(BlockState state, LevelReader levelReader, BlockPos blockPos) {
        BlockState aboveState;
        if ((aboveState = levelReader.getBlockState(blockPos.above())).is(Blocks.SNOW) && (aboveState.getValue(SnowLayerBlock.LAYERS)).intValue() == 1) {
            return true;
        }
        // An amount of 8 means a full fluid block above, such as a water source, which kills the
        // grass whatever the light.
        if (aboveState.getFluidState().getAmount() == 8) {
            return false;
        }
        // Grass survives only while the block above lets some light through: a dampening of 15
        // blocks light completely.
        return LightEngine.getLightDampeningInto(state, aboveState, Direction.UP, aboveState.getLightDampening()) < 15;
    }

    @Override
    public void randomTick(BlockState blockState, ServerLevel serverLevel, BlockPos blockPos, RandomSource randomSource) {
        if (!ModGrassBlock.isGrassAlive(blockState, serverLevel, blockPos)) {
            serverLevel.setBlockAndUpdate(blockPos, ModBlocks.SOIL.defaultBlockState());
        }
    }

    @Override
    public boolean isBonemealSuccess(Level level, RandomSource randomSource, BlockPos blockPos, BlockState blockState, BonemealSource bonemealSource) {
        return true;
    }

    @Override
    public void performBonemeal(ServerLevel serverLevel, RandomSource randomSource, BlockPos blockPos, BlockState blockState, BonemealSource bonemealSource) {
        BlockPos start = blockPos.above();
        int i = 0;
        // Attempt i walks i / 16 steps, so attempts 0 to 15 place right above the start, attempts
        // 16 to 31 take one step, and the last attempts (112 to 127) take seven.
        while (i < 128) {
            BlockPos target = start;
            int steps = 0;
            while (true) {
                if (steps >= i / 16) {
                    BlockState targetState;
                    BlockState plant = ModGrassBlock.pickBonemealPlant(randomSource);
                    // If the spot already holds the chosen plant, that plant is bonemealed further
                    // with a 1 in 10 chance. It is then left in place, because it is not air.
                    if ((targetState = serverLevel.getBlockState(target)).is(plant.getBlock()) && plant.getBlock() instanceof BonemealableBlock bonemealable && randomSource.nextInt(10) == 0) {
                        bonemealable.performBonemeal(serverLevel, randomSource, target, targetState, bonemealSource);
                    }
                    if (!targetState.isAir() || !plant.canSurvive(serverLevel, target)) break;
                    serverLevel.setBlock(target, plant, Block.UPDATE_ALL);
                    break;
                }
                // x and z each move by -1, 0 or 1. For y, a value from -1 to 1 is multiplied by
                // one from 0 to 2 and divided by 2 with truncation, giving -1, 0 or 1 with 0 most
                // likely. For example, (-1) * 1 / 2 = 0 and (-1) * 2 / 2 = -1.
                target = target.offset(randomSource.nextInt(3) - 1, (randomSource.nextInt(3) - 1) * randomSource.nextInt(3) / 2, randomSource.nextInt(3) - 1);
                // The walk goes on only over this same block type and through space without a full
                // collision box. Otherwise the whole attempt is dropped and nothing is placed.
                if (serverLevel.getBlockState(target.below()).is(this) && !serverLevel.getBlockState(target).isCollisionShapeFullBlock(serverLevel, target)) {
                    ++steps;
                    continue;
                }
                break;
            }
            ++i;
        }
    }

    private static BlockState pickBonemealPlant(RandomSource randomSource) {
        // The rare plant is chosen one time in ten and the common grass plant the other nine.
        if (randomSource.nextInt(10) == 0) {
            return ModBlocks.RARE_PLANT.defaultBlockState();
        }
        return ModBlocks.GRASS_PLANT.defaultBlockState();
    }
}

/*
 * A grass-topped dirt block that turns into bare dirt on a random tick once it can no longer stay
 * grass, and that grows mod grass plants when bonemealed. randomTick replaces the inherited tick
 * without calling super, so the block does not spread. canBeGrass decides reversion from the block
 * above; performBonemeal scatters plants using grass, which picks the plant type.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.SpreadingSnowyDirtBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.LightEngine;
import net.minecraft.world.level.block.Block;

public class GrassSpreadingDirtBlock extends SpreadingSnowyDirtBlock implements BonemealableBlock {
    public static final MapCodec<GrassSpreadingDirtBlock> CODEC = simpleCodec(GrassSpreadingDirtBlock::new);

    public GrassSpreadingDirtBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
        // Bonemeal is accepted only when the space directly above is air.
        return level.getBlockState(pos.above()).isAir();
    }

    private static BlockState grass(RandomSource random) {
        // nextInt(10)==0 is a 1-in-10 chance of RARE_GRASS; otherwise ordinary GRASS.
        if(random.nextInt(10)==0){
            return ModBlocks.RARE_GRASS.defaultBlockState();
        }
        return ModBlocks.GRASS.defaultBlockState();
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!canBeGrass(state, level, pos)) {
            level.setBlockAndUpdate(pos, ModBlocks.BARE_DIRT.defaultBlockState());
        }
    }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        BlockPos blockpos = pos.above();
        // With m/16 walk steps, attempts 0-15 place at the spot above, 16-31 take one step, and
        // attempts 112-127 take up to seven.
        int attempts = 128;
        for (int m = 0; m < attempts; m++) {
            BlockPos blockpos1 = blockpos;
            int i = 0;
            // Later attempts walk further across this block's surface before placing
            while (true) {
                if (i < m / 16) {
                    // x and z move by -1, 0 or 1; y is (-1..1)*(0..2)/2 with integer division, so
                    // it is nonzero only when the second roll is 2, e.g. -1*1/2 truncates to 0 but
                    // -1*2/2 gives -1.
                    blockpos1 = blockpos1.offset(random.nextInt(3) - 1, (random.nextInt(3)-1) * random.nextInt(3)/ 2, random.nextInt(3) - 1);
                    // The walk ends early if it leaves the top of this block or hits a full
                    // collision block, and that attempt places nothing.
                    if (!level.getBlockState(blockpos1.below()).is(this) || level.getBlockState(blockpos1).isCollisionShapeFullBlock(level,blockpos1)) {
                        break;
                    }
                    i++;
                } else {
                    BlockState blockstate = level.getBlockState(blockpos1);
                    // grass(random) is rolled once here, so the check, the grown plant and the
                    // placed block are the same grass type.
                    BlockState blockstate1 = grass(random);
                    // If the spot already holds the rolled grass type and that plant is
                    // bonemealable, it is bonemealed with a 1-in-10 chance.
                    if (blockstate.is(blockstate1.getBlock()) && blockstate1.getBlock() instanceof BonemealableBlock bonemealable && random.nextInt(10) == 0) {
                        bonemealable.performBonemeal(level, random, blockpos1, blockstate);
                    }
                    // The survival check and the placed state come from the same roll.
                    if (blockstate.isAir() && blockstate1.canSurvive(level, blockpos1)) {
                        level.setBlock(blockpos1, blockstate1, Block.UPDATE_ALL);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public MapCodec<GrassSpreadingDirtBlock> codec() {
        return CODEC;
    }

    private static boolean canBeGrass(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos pos1 = pos.above();
        BlockState blockstate = level.getBlockState(pos1);
        // A single snow layer still counts as grass-compatible.
        if (blockstate.is(Blocks.SNOW) && blockstate.getValue(SnowLayerBlock.LAYERS) == 1) {
            return true;
        } else if (blockstate.getFluidState().getAmount() == 8) {
            return false;
        } else {
            // Light blocked passing up through the top face, given this state and the one above,
            // must stay below 15, the full-block maximum.
            int i = LightEngine.getLightBlockInto(state, blockstate, Direction.UP, blockstate.getLightBlock());
            return i < 15;
        }
    }

}

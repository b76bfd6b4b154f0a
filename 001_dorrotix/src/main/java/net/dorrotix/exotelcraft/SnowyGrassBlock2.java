/*
 * Spreading snowy block on dirt that turns into light blue stone bricks on a random tick once its
 * cover blocks light or holds a full fluid. Bone meal always succeeds when air is above. It runs
 * 128 random walks across neighbouring copies of this block and sometimes bone-meals a green
 * nylium pillar that a walk lands on.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.references.BlockItemIds;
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

public class SnowyGrassBlock2 extends SpreadingSnowyBlock implements BonemealableBlock {
    public SnowyGrassBlock2(BlockBehaviour.Properties properties) {
        super(properties, BlockItemIds.DIRT.block());
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state, BonemealSource bonemealSource) {
        // Bone meal is offered only when the block directly above is air.
        return level.getBlockState(pos.above()).isAir();
    }

    /**
     * A single snow layer above always allows survival, and a full fluid (amount 8) never does;
     * otherwise the block survives while less than full light (15) is dampened into the space
     * above.
     */
    private static boolean canGrassSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockState aboveState = level.getBlockState(pos.above());
        if (aboveState.is(Blocks.SNOW) && (aboveState.getValue(SnowLayerBlock.LAYERS)) == 1) {
            return true;
        } else if (aboveState.getFluidState().getAmount() == 8) {
            return false;
        } else {
            int dampening = LightEngine.getLightDampeningInto(state, aboveState, Direction.UP, aboveState.getLightDampening());
            return dampening < 15;
        }
    }

    @Override
    public void randomTick(BlockState state, ServerLevel serverLevel, BlockPos pos, RandomSource random) {
        // This override only replaces the block on a random tick; it never spreads it.
        if (!canGrassSurvive(state, serverLevel, pos)) {
            serverLevel.setBlockAndUpdate(pos, ModBlocks2.lightBlueStoneBricks.defaultBlockState());
        }
    }

    @Override
    public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state, BonemealSource bonemealSource) {
        return true;
    }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state, BonemealSource bonemealSource) {
        BlockPos abovePos = pos.above();
        BlockState growState = ModBlocks2.greenNyliumPillar.defaultBlockState();

        // Walk length grows with the attempt as attempt/16 steps, so attempts 0–15 act on the
        // block directly above and attempts 112–127 take 7 steps.
        attempts:
        for (int attempt = 0; attempt < 128; attempt++) {
            BlockPos target = abovePos;

            for (int step = 0; step < attempt / 16; step++) {
                // Horizontal steps are -1, 0 or 1; the vertical step (-1..1)*(0..2)/2 uses integer
                // division, so it is nonzero only when the second roll is 2, e.g. -1*2/2 = -1 but
                // -1*1/2 = 0.
                target = target.offset(
                        random.nextInt(3) - 1, (random.nextInt(3) - 1) * random.nextInt(3) / 2, random.nextInt(3) - 1
                );
                // the random walk must stay on this block with free space above, otherwise the attempt is dropped
                if (!level.getBlockState(target.below()).is(this) || level.getBlockState(target).isCollisionShapeFullBlock(level, target)) {
                    continue attempts;
                }
            }

            BlockState targetState = level.getBlockState(target);
            // A walk that ends on a green nylium pillar bone-meals it with a 1 in 10 chance; the
            // cast relies on that block being bonemealable.
            if (targetState.is(growState.getBlock()) && random.nextInt(10) == 0) {
                ((BonemealableBlock) growState.getBlock()).performBonemeal(level, random, target, targetState, bonemealSource);
            }

            if (targetState.isAir()) {
                random.nextInt(8);
            }
        }
    }
}

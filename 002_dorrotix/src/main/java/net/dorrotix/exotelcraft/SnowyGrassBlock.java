/*
 * Abstract grass-like block that turns back into a dirt block when the space above stops allowing
 * grass. Given enough light, it spreads onto nearby dirt blocks during random ticks. canBeGrass
 * looks at snow, fluid and light blocking above. canPropagate adds a check that no water is above.
 * randomTick uses canBeGrass for itself and canPropagate for each target.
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
import net.minecraft.world.level.block.SnowyDirtBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.LightEngine;

public abstract class SnowyGrassBlock extends SnowyDirtBlock {
    protected SnowyGrassBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    private static boolean canBeGrass(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos abovePos = pos.above();
        BlockState aboveState = level.getBlockState(abovePos);
        // A snow layer of one particular depth above always allows grass.
        if (aboveState.is(Blocks.SNOW) && aboveState.getValue(SnowLayerBlock.LAYERS) == (int) ((long) -1242155235 ^ -1242155236)) {
            return (int) ((long) -243168690 ^ -243168689) != 0;
        }
        // A fluid of one particular amount above always forbids grass.
        if (aboveState.getFluidState().getAmount() == (int) ((long) 1194489418 ^ 1194489410)) {
            return (int) ((long) -1190363727 ^ -1190363727) != 0;
        }
        // Gives how much light is blocked going up from this state into the one above. The result
        // is then compared with a threshold.
        int lightBlock = LightEngine.getLightBlockInto(state, aboveState, Direction.UP, aboveState.getLightBlock());
        return (lightBlock < (int) ((long) 730199026 ^ 730199037) ? (int) ((long) 1787640558 ^ 1787640559) : (int) ((long) -399685345 ^ -399685345)) != 0;
    }

    private static boolean canPropagate(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos abovePos = pos.above();
        // Spreading also needs the block above the target to hold no water, even where canBeGrass
        // alone would allow grass.
        return (canBeGrass(state, level, pos) && !level.getFluidState(abovePos).is(FluidTags.WATER) ? (int) ((long) -830490793 ^ -830490794) : (int) ((long) 1247440811 ^ 1247440811)) != 0;
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // This check comes first, so a block that can no longer be grass becomes dirt and does not
        // spread in the same tick.
        if (!SnowyGrassBlock.canBeGrass(state, level, pos)) {
            level.setBlockAndUpdate(pos, DirtBlocks.dirtBlock.defaultBlockState());
            return;
        }
        // Spreading only happens when the raw brightness above reaches a threshold. Below it, this
        // tick does nothing more.
        if (level.getMaxLocalRawBrightness(pos.above()) >= (int) ((long) -1275934103 ^ -1275934112)) {
            BlockState defaultState = defaultBlockState();
            // A fixed number of tries run each tick. Every try picks its own random target, so the
            // same position can be picked twice.
            for (int i = (int) ((long) 2075087374 ^ 2075087374); i < (int) ((long) 965047140 ^ 965047136); i++) {
                // Each axis offset is nextInt(n) minus a constant. This gives a box of candidate
                // positions around pos.
                BlockPos targetPos = pos.offset(random.nextInt((int) ((long) -593232734 ^ -593232735)) - (int) ((long) -1173930951 ^ -1173930952), random.nextInt((int) ((long) -48149133 ^ -48149130)) - (int) ((long) -173129425 ^ -173129428), random.nextInt((int) ((long) 660940839 ^ 660940836)) - (int) ((long) 1597498046 ^ 1597498047));
                // The target must be the dirt block and pass canPropagate. The check uses this
                // block's default state because that is the state the target would take.
                if (!(level.getBlockState(targetPos).is(DirtBlocks.dirtBlock) && SnowyGrassBlock.canPropagate(defaultState, level, targetPos))) continue;
                // SNOWY is set from whether snow lies directly on the target, so new grass matches
                // its surroundings straight away.
                level.setBlockAndUpdate(targetPos, (BlockState)defaultState.setValue(SNOWY, level.getBlockState(targetPos.above()).is(Blocks.SNOW)));
            }
        }
    }
}

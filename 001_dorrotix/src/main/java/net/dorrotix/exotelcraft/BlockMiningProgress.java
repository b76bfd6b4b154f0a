/*
 * Advances block breaking by one tick per call for a carrier entity, and treats its held stack as
 * the tool. tickBlockBreak takes a per-tick rate from the block's hardness, the tool, water and
 * footing, and multiplies it by the tick count. It sends the crack stage when that changes, then
 * breaks the block and drops its items once progress passes 1. ticks and lastProgress persist
 * between calls, so one instance follows one block at a time.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.block.state.BlockState;

public class BlockMiningProgress {
    private float lastProgress = 0;
    private int ticks = 0;

    protected void reset() {
        this.ticks = 0;
        this.lastProgress = 0;
    }

    protected static boolean canHarvestAt(CarriedBlockEntity player, BlockPos pos) {
        return canHarvestState(player, player.level().getBlockState(pos));
    }

    protected static boolean canHarvestState(CarriedBlockEntity player, BlockState blockState) {
        if (blockState.isAir()) return false;
        return hasCorrectTool(player, blockState);
    }

    protected static boolean canHarvest(CarriedBlockEntity player, BlockState state) {
        Tool properties = player.getStack().get(DataComponents.TOOL);
        // With no tool component, only blocks tagged as needing a stone tool are refused.
        if (properties == null) return !state.is(BlockTags.NEEDS_STONE_TOOL);
        return properties.isCorrectForDrops(state);
    }

    private static boolean hasCorrectTool(CarriedBlockEntity player, BlockState blockState) {
        return !blockState.requiresCorrectToolForDrops() || player.getStack().isCorrectToolForDrops(blockState);
    }

    private static float getDigSpeed(CarriedBlockEntity player, BlockState blockState) {
        float f = player.getStack().getDestroySpeed(blockState);
        // An eye under water cuts speed to a fifth, and being off the ground divides by five
        // again, so both together give 1/25.
        if (player.isEyeInFluid(FluidTags.WATER)) f *= 0.2f;
        if (!player.onGround()) f /= 5f;
        return f;
    }

    private static float getDestroyProgress(CarriedBlockEntity player, BlockState blockState) {
        float f = blockState.destroySpeed;
        // A destroySpeed of -1 marks an unbreakable block; a zero rate keeps progress at 0, so it
        // never breaks.
        if (f == -1) return 0.0F;
        // Example: stack speed 2, block destroySpeed 1.5, correct tool: 2 / 1.5 / 30 ≈ 0.0444 per
        // tick, which is 0.978 on tick 22 and passes 1.0 on tick 23; without the right tool the
        // divisor is 100.
        int i = hasCorrectTool(player, blockState) ? 30 : 100;
        return getDigSpeed(player, blockState) / f / i;
    }

    private static int toDestroyStage(float progress) {
        // Truncates to a crack stage, so 0.35 becomes 3; -1 removes the overlay.
        if (progress > 0) return (int) (progress*10f);
        return -1;
    }

    protected boolean tickBlockBreak(CarriedBlockEntity player, ServerLevel level, BlockPos pos) {
        BlockState blockState = level.getBlockState(pos);
        // Returns false on air or once the block breaks, so the caller stops ticking; true means
        // the break is still running.
        if (blockState.isAir()) return false;
        ticks++;
        float progress = getDestroyProgress(player, blockState)*ticks;
        if (progress != lastProgress) {
            level.destroyBlockProgress(
                    player.getId(),
                    pos,
                    toDestroyStage(progress)
            );
            lastProgress = progress;
        }

        if (progress > 1.0f) {
            level.removeBlock(pos, false);
            level.levelEvent(LevelEvent.PARTICLES_DESTROY_BLOCK, pos, Block.getId(blockState));
                Block.dropResources(
                        blockState,
                        level,
                        pos,
                        null,
                        player,
                        player.getStack()
                );
            player.hurtServer(level, player.damageSources().generic(), 0.1f);

            ticks = 0;
            // -1 differs from any computed progress, so the next tick always sends a stage, even a
            // zero one.
            lastProgress = -1f;
            return false;
        }
        return true;
    }
}

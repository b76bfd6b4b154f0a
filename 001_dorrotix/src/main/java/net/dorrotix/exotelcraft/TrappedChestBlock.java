/*
 * A chest block that emits redstone in step with how many viewers have it open, creates its own
 * trapped-chest block entity, and counts openings under the trapped-chest statistic instead of the
 * normal chest one.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class TrappedChestBlock extends ChestBlock {
    public TrappedChestBlock(BlockBehaviour.Properties properties) {
        super(() -> BlockEntityTypes.PISTON_TYPE, SoundEvents.CHEST_OPEN, SoundEvents.CHEST_CLOSE, properties);
    }

    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ExoTrappedChestEntity(pos, state);
    }

    protected Stat<Identifier> getOpenChestStat() {
        return Stats.CUSTOM.get(Stats.TRIGGER_TRAPPED_CHEST);
    }

    protected boolean isSignalSource(BlockState state) {
        return true;
    }

    /**
     * Weak signal equals the chest's open count clamped to 0..15, so 3 viewers give strength 3 and
     * 20 viewers still give 15.
     */
    protected int getSignal(BlockState state, BlockGetter getter, BlockPos pos, Direction direction) {
        return Mth.clamp(ChestBlockEntity.getOpenCount(getter, pos), 0, 15);
    }

    /**
     * Strong signal is given only when the direction is Direction.UP, repeating the weak signal;
     * every other direction gets 0.
     */
    protected int getDirectSignal(BlockState state, BlockGetter getter, BlockPos pos, Direction direction) {
        return direction == Direction.UP ? state.getSignal(getter, pos, direction) : 0;
    }
}

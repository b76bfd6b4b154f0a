package net.dorrotix.exotelcraft;

import java.util.Comparator;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;

// A carried door opens for a player who walks up to it and shuts again once the nearest player
// within sight range has walked off; with no player in range it stays as it is.
public final class DoorFunction implements BlockInteractionAction {
    /**
     * Measured with distanceTo between the two entities' positions, not from the edge of the
     * block.
     */
    private static final double OPEN_DISTANCE = 2.0;

    private final double range;

    /**
     * The range is fixed per instance; create hands out a supplier that builds a fresh one with
     * the same range.
     */
    private DoorFunction(double range) {
        this.range = range;
    }

    public static BehaviorType create(double range) {
        return BehaviorType.of(() -> new DoorFunction(range));
    }

    @Override
    public boolean canAccept(CarriedBlockEntity block) {
        // Any carried state with the OPEN property qualifies, not only doors.
        return block.getBlockState2().hasProperty(DoorBlock.OPEN);
    }

    @Override
    public boolean tryApply(CarriedBlockEntity block, ServerLevel level, int tick) {
        // The search box is the block's box grown by range on every axis, so players near its
        // corners can be further away than range. Dead players are skipped.
        Player nearest = level.getEntitiesOfClass(Player.class, block.getBoundingBox().inflate(this.range), Player::isAlive)
                .stream().min(Comparator.comparingDouble(block::distanceTo)).orElse(null);
        // With no live player in range the door keeps its current state.
        if (nearest == null) return false;
        boolean open = block.distanceTo(nearest) <= OPEN_DISTANCE;
        BlockState state = block.getBlockState2();
        // The state is written only on a change, so a player standing still causes no repeated
        // updates.
        if (state.getValue(DoorBlock.OPEN) != open) {
            block.setBlockState(state.setValue(DoorBlock.OPEN, open));
        }
        // Returns false whether or not the door moved.
        return false;
    }
}

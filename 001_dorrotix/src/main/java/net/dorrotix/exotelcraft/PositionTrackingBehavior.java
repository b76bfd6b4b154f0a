/*
 * Fires a player trigger when a carried block entity reaches a new block position, checked at most
 * once every ten ticks. canAccept gates on the tick recorded by the last tryApply. tryApply
 * records that tick, compares positions and returns false. The trigger goes to the entity's server
 * player or else to a player controlling it through an entity-target control.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PositionTrackingBehavior implements BlockInteractionAction {
    public static final BehaviorType FACTORY = BehaviorType.of(PositionTrackingBehavior::new);
    private static final int TIMEOUT = 10;
    /**
     * Starts at the origin, so an entity whose first check is at 0,0,0 fires no trigger.
     */
    private BlockPos lastPos = BlockPos.ZERO;
    private int lastUpdateTick;

    @Override
    public boolean canAccept(CarriedBlockEntity entity) {
        // Compares tickCount with the tick given to tryApply, so both must count on the same
        // clock; for example, last 100 and now 110 is accepted.
        return entity.tickCount - lastUpdateTick >= TIMEOUT;
    }

    @Override
    public boolean tryApply(CarriedBlockEntity entity, ServerLevel level, int tick) {
        // The tick is stored before the position check, so the wait applies even when the entity
        // did not move.
        lastUpdateTick = tick;
        BlockPos pos = entity.blockPosition();
        if (!pos.equals(lastPos)) {
            lastPos = pos;
            updateTrackingPlayers(entity, level);
        }

        return false;
    }

    private void updateTrackingPlayers(CarriedBlockEntity entity, ServerLevel level) {
        ServerPlayer player = entity.getServerPlayer();
        if (player != null) {
            ModTriggers.playerTriggerN.trigger(player);
            return;
        }

        ControlMode control = entity.getControl();
        if (control instanceof ControlMode.EntityTarget target) {
            Entity controller = target.target().getEntity(level, Entity.class);
            if (controller instanceof ServerPlayer sp) {
                ModTriggers.playerTriggerN.trigger(sp);
            }
        }
    }
}

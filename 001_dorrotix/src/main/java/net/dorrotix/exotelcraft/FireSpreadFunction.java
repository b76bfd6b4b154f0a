/*
 * Lets a carried block burn its attack target. canAccept waits until more than 20 ticks have
 * passed since the last ignition and the target is alive. tryApply then sets the target alight for
 * 8 seconds if it is an entity within 1.5 blocks, and records the tick.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

// A carried flint and steel or fire charge sets its attack target alight once it is close enough.
public final class FireSpreadFunction implements BlockInteractionAction {
    private static final double REACH = 1.5;
    private static final float BURN_SECONDS = 8.0F;
    private static final int COOLDOWN_TICKS = 20;

    /**
     * Starts at 0, so the first ignition needs tickCount above 20.
     */
    private int lastIgniteTick;

    public static BehaviorType create() {
        return BehaviorType.of(FireSpreadFunction::new);
    }

    @Override
    public boolean canAccept(CarriedBlockEntity block) {
        return this.lastIgniteTick + COOLDOWN_TICKS < block.tickCount && block.isAttackTargetAlive();
    }

    @Override
    public boolean tryApply(CarriedBlockEntity block, ServerLevel level, int tick) {
        if (!(block.getAttackTarget() instanceof Entity target) || block.distanceTo(target) > REACH) return false;
        target.igniteForSeconds(BURN_SECONDS);
        // canAccept compares this stored tick against the block's tickCount.
        this.lastIgniteTick = tick;
        return false;
    }
}

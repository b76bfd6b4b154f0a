package net.dorrotix.exotelcraft;

import net.minecraft.server.level.ServerLevel;

// Gives a summoned carried block a limited life: once the delay (in seconds) has run out after it
// became active, it is removed, with a puff of smoke when asked for.
public class DelayedFunction implements BlockInteractionAction {
    private final int delayTicks;
    private final boolean poof;
    private int startTick = -1;

    private DelayedFunction(double delaySeconds, boolean poof) {
        // Converts seconds to ticks at 20 per second, truncated. For example, 1.26 s gives 25
        // ticks.
        this.delayTicks = (int) (delaySeconds * 20.0);
        this.poof = poof;
    }

    public static BehaviorType create(double delaySeconds, boolean poof) {
        // Each supplier call builds a fresh instance, so no two blocks share a startTick.
        return BehaviorType.of(() -> new DelayedFunction(delaySeconds, poof));
    }

    @Override
    public boolean canAccept(CarriedBlockEntity carried) {
        return true;
    }

    @Override
    public boolean tryApply(CarriedBlockEntity carried, ServerLevel level, int tick) {
        if (this.startTick < 0) {
            // The first call fixes the start, so the delay counts from activation, not from spawn.
            this.startTick = carried.tickCount;
        }
        // Returns true while waiting. After discarding, it returns false.
        if (carried.tickCount - this.startTick < this.delayTicks) {
            return true;
        }
        if (this.poof) {
            carried.spawnPoofParticles();
        }
        carried.discard();
        return false;
    }
}

/*
 * Makes a crest dancer jump on about 80% of ticks while the inherited float goal runs.
 */
package net.dorrotix.exotelcraft;

import java.util.Objects;

import net.minecraft.world.entity.ai.goal.FloatGoal;

final class CrestDancerFloatGoal extends FloatGoal {
    private CrestDancerEntity owner;

    CrestDancerFloatGoal(CrestDancerEntity owner, CrestDancerEntity mob) {
        super(mob);
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public final void tick() {
        // The owner is the one that jumps, not the mob passed to super.
        if (this.owner.getRandom().nextFloat() < 0.8f) {
            this.owner.jumpFromGround();
        }
    }
}

/*
 * A look-at goal for TradingVillager that runs only while the villager is trading, pointing its
 * gaze at the trading player.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.player.Player;

public class LookAtTargetGoal extends LookAtPlayerGoal {
    private final TradingVillager mob;

    public LookAtTargetGoal(TradingVillager mob) {
        super(mob, Player.class, 8.0F);
        this.mob = mob;
    }

    @Override
    public boolean canUse() {
        if (this.mob.isTrading()) {
            // Replaces the parent's nearest-player search, so the gaze target is the trade
            // partner.
            this.lookAt = this.mob.getTradingPlayer();
            return true;
        }
        return false;
    }
}

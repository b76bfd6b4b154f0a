/*
 * AI goal that keeps a trading villager in place during a trade. canUse requires it to be alive,
 * dry, on the ground, not marked hurt, and near a trading player with an open menu. start halts
 * navigation and stop clears the trading player. The default canContinueToUse repeats canUse, so
 * the goal ends once any condition fails.
 */
package net.dorrotix.exotelcraft;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class StopTradingGoal extends Goal {
    private final TradingVillager villager;

    public void stop() {
        this.villager.setTradingPlayer((Player)null);
    }

    public void start() {
        this.villager.getNavigation().stop();
    }

    public StopTradingGoal(TradingVillager villager) {
        this.villager = villager;
        // Claiming MOVE and JUMP keeps other goals that use these flags from running at the same
        // time.
        this.setFlags(EnumSet.of(Flag.JUMP, Flag.MOVE));
    }

    public boolean canUse() {
        if (!this.villager.isAlive()) {
            return false;
        } else if (this.villager.isInWater()) {
            return false;
        } else if (!this.villager.onGround()) {
            return false;
        } else if (this.villager.hurtMarked) {
            return false;
        } else {
            Player player = this.villager.getTradingPlayer();
            if (player == null) {
                return false;
            } else if (this.villager.distanceToSqr(player) > 16.0D) {
                return false;
            } else {
                return player.containerMenu != null;
            }
        }
    }
}

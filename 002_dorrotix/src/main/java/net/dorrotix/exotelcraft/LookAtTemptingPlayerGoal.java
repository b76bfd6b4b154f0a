/*
 * Keeps a mob looking at the nearest player within range who holds a bone or an item the mob
 * counts as food. While the goal runs, the mob is flagged as interested, and the flag is cleared
 * on stop. The goal holds the look for a random number of ticks and rechecks distance, life and
 * held items on every continue check.
 */
package net.dorrotix.exotelcraft;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;

public class LookAtTemptingPlayerGoal extends Goal {

    private int lookTime;
    private final SpineRider mob;
    private final float lookDistance;
    private final TargetingConditions targetingConditions;

    @Nullable
    private Player targetPlayer;

    private final ServerLevel level;

    public LookAtTemptingPlayerGoal(SpineRider mob, float f) {
        this.mob = mob;
        this.level = getServerLevel(mob);
        this.lookDistance = f;
        // Non-combat conditions limited to the look distance decide which nearest player canUse
        // may pick.
        this.targetingConditions = TargetingConditions.forNonCombat().range(f);
        this.setFlags(EnumSet.of(Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // The player found here is kept for start, tick and the continue checks, which assume it
        // is not null.
        this.targetPlayer = this.level.getNearestPlayer(this.targetingConditions, this.mob);
        return this.targetPlayer == null ? false : this.holdsTemptingItem(this.targetPlayer);
    }

    @Override
    public boolean canContinueToUse() {
        if (!this.targetPlayer.isAlive()) {
            return false;
        } else if (this.mob.distanceToSqr(this.targetPlayer) > (double)(this.lookDistance * this.lookDistance)) {
            return false;
        } else {
            // Ends when the look time has run out or the player has stopped holding a tempting
            // item.
            return this.lookTime > 0 && this.holdsTemptingItem(this.targetPlayer);
        }
    }

    @Override
    public void start() {
        this.mob.setIsInterested(true);
        // Between 40 and 79 ticks before adjustment for the goal's tick rate.
        this.lookTime = adjustedTickDelay(40 + this.mob.getRandom().nextInt(40));
    }

    @Override
    public void stop() {
        this.mob.setIsInterested(false);
        this.targetPlayer = null;
    }

    @Override
    public void tick() {
        this.mob
                .getLookControl()
                .setLookAt(this.targetPlayer.getX(), this.targetPlayer.getEyeY(), this.targetPlayer.getZ(), 10.0F, this.mob.getMaxHeadXRot());
        this.lookTime--;
    }

    private boolean holdsTemptingItem(final Player player) {
        // Both hands are checked, so the item can be in either hand.
        for (InteractionHand interactionHand : InteractionHand.values()) {
            ItemStack itemInHand = player.getItemInHand(interactionHand);
            if (itemInHand.is(Items.BONE) || this.mob.isFood(itemInHand)) {
                return true;
            }
        }

        return false;
    }
}

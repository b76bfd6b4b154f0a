/*
 * Makes an animal turn its head toward the nearest player in range who holds a bone or an item the
 * animal counts as food. canUse picks and caches that player. start flags the mob as tempted and
 * arms a countdown. tick aims the head and decrements the countdown. canContinueToUse ends the
 * goal when the player dies, leaves range, stops holding the item or the countdown runs out, and
 * stop then clears the flag and the cached player.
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

public class FollowFoodPlayerGoal extends Goal {

    private final AnimalEntity mob;
    private @Nullable Player targetPlayer;
    private final ServerLevel level;
    private final float range;
    private int timer;
    private final TargetingConditions targetingConditions;

    public FollowFoodPlayerGoal(AnimalEntity mob, float range) {
        this.mob = mob;
        this.level = getServerLevel(mob);
        this.range = range;
        // The range filters candidates only when one is picked, so canContinueToUse re-checks the
        // squared distance as the player moves.
        this.targetingConditions = TargetingConditions.forNonCombat().range(range);
        // Only LOOK is claimed, so goals that move the mob can run at the same time.
        this.setFlags(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        this.targetPlayer = this.level.getNearestPlayer(this.targetingConditions, this.mob);
        if (this.targetPlayer == null) {
            return false;
        } else {
            return this.holdsTemptation(this.targetPlayer);
        }
    }

    @Override
    public boolean canContinueToUse() {
        // targetPlayer is set by canUse before the goal starts, and it is only nulled in stop,
        // after this check stops running.
        if (!this.targetPlayer.isAlive()) {
            return false;
        } else if (this.mob.distanceToSqr(this.targetPlayer) > this.range * this.range) {
            return false;
        } else {
            return this.timer > 0 && this.holdsTemptation(this.targetPlayer);
        }
    }

    @Override
    public void start() {
        this.mob.setTempted(true);
        // Picks a random base of 40 to 79 ticks, then scales it with adjustedTickDelay.
        this.timer = 40 + this.mob.getRandom().nextInt(40);
        this.timer = this.adjustedTickDelay(this.timer);
    }

    @Override
    public void stop() {
        this.mob.setTempted(false);
        this.targetPlayer = null;
    }

    @Override
    public void tick() {
        this.mob.getLookControl().setLookAt(this.targetPlayer.getX(), this.targetPlayer.getEyeY(), this.targetPlayer.getZ(), 10.0F, this.mob.getMaxHeadXRot());
        --this.timer;
    }

    private boolean holdsTemptation(Player player) {
        InteractionHand[] interactionHands;
        int i = (interactionHands = InteractionHand.values()).length;

        for(int j = 0; j < i; ++j) {
            ItemStack itemInHand;
            // Either hand is enough, and a bone tempts the mob even when isFood rejects it.
            if((itemInHand = player.getItemInHand(interactionHands[j])).is(Items.BONE)||this.mob.isFood(itemInHand)){
                return true;
            }
        }

        return false;
    }

}

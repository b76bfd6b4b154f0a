/*
 * Gives a baby TradingVillager an occasional play session. canUse rarely fires, and when it does
 * it picks the nearest other idle baby as the target. start marks the villager as playing and
 * begins a 1000-tick run that tick counts down. While the goal runs, tick walks toward the target,
 * or wanders to random spots when no target was found. stop clears the playing flag and the
 * target, so the next canUse starts fresh.
 */
package net.dorrotix.exotelcraft;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

import org.joml.Vector3d;

public class FollowBabyGoal extends Goal {
   private final TradingVillager mob;
   private LivingEntity target;
   private final double speed;
   private int timeLeft;

   public FollowBabyGoal(TradingVillager mob, double speed) {
      this.mob = mob;
      this.speed = speed;
      this.setFlags(EnumSet.of(Goal.Flag.TARGET));
   }

   /**
    * Fires only for babies (negative age), and then only on a 1-in-400 roll. The search box
    * reaches 6 blocks horizontally and 3 vertically beyond the mob's bounds. With no playmate
    * found, it still succeeds if a random position within 16 by 3 can be found.
    */
   public boolean canUse() {
      if (this.mob.getAge() >= 0) {
         return false;
      } else if (this.mob.getRandom().nextInt(400) != 0) {
         return false;
      } else {
         List<TradingVillager> list = this.mob.level.getEntitiesOfClass(TradingVillager.class, this.mob.getBoundingBox().inflate(6.0, 3.0, 6.0));
         double closestDistance = Double.MAX_VALUE;

         for(TradingVillager candidate : list) {
            TradingVillager other = candidate;
            if (other != this.mob && !other.isTrading() && !(other.getAge() >= 0)) {
               double distance = other.distanceToSqr(this.mob);
               // Because the test is "not greater", a later candidate at an equal distance
               // replaces an earlier one.
               if (!(distance > closestDistance)) {
                  closestDistance = distance;
                  this.target = other;
               }
            }
         }

         if (this.target == null) {
            Vector3d vec3 = RandomPosHelper.findRandomPos(this.mob, 16, 3);
            if (vec3 == null) {
               return false;
            }
         }

         return true;
      }
   }

   public boolean canContinueToUse() {
      return this.timeLeft > 0;
   }

   public void start() {
      if (this.target != null) {
         this.mob.setPlaying(true);
      }

      // The run length is fixed: canContinueToUse fails once tick has counted this down to zero.
      this.timeLeft = 1000;
   }

   public void stop() {
      this.mob.setPlaying(false);
      this.target = null;
   }

   public void tick() {
      --this.timeLeft;
      if (this.target != null) {
         // 4.0 is a squared distance, so the mob only re-paths while it is more than 2 blocks from
         // its target.
         if (this.mob.distanceToSqr(this.target) > 4.0) {
            this.mob.getNavigation().moveTo(this.target, this.speed);
         }
      } else if (this.mob.getNavigation().isDone()) {
         Vector3d vec3 = RandomPosHelper.findRandomPos(this.mob, 16, 3);
         if (vec3 == null) {
            return;
         }

         this.mob.getNavigation().moveTo(vec3.x, vec3.y, vec3.z, this.speed);
      }

   }
}

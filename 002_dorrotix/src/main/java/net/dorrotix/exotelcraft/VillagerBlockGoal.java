/*
 * Base AI goal that walks a mob to a nearby block accepted by a subclass's isValidTarget. canUse
 * scans for a target inside the mob's home area at most once per 200 to 399 ticks, and start sets
 * the first path and a random patience limit. tick re-paths every 40 ticks while the mob is far
 * off, counting tryTicks up, or down once it is close. canContinueToUse ends the goal when
 * tryTicks leaves its window or the target turns invalid.
 */
package net.dorrotix.exotelcraft;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.LevelReader;

public abstract class VillagerBlockGoal extends Goal {
   private final Mob mob;
   public double speedModifier;
   protected int tryTicks;
   private int recalcCooldown;
   public int minVerticalOffset;
   private final int horizontalRange;
   private final int verticalRange;
   protected int cooldown;
   private boolean reachedTarget;
   protected BlockPos targetPos = BlockPos.ZERO;

   protected int nextCooldown(Mob mob) {
      return 200 + mob.getRandom().nextInt(200);
   }

   public boolean canUse() {
      if (this.cooldown > 0) {
         --this.cooldown;
         return false;
      } else {
         this.cooldown = this.nextCooldown(this.mob);
         return this.findReachablePos();
      }
   }

   protected boolean isReachedTarget() {
      return this.reachedTarget;
   }

   // Searches outward from the mob in alternating +/- offsets for a valid target inside its home area.
   private boolean findReachablePos() {
      int horRadius = this.horizontalRange;
      int verRadius = this.verticalRange;
      BlockPos entityPos = new BlockPos(this.mob.blockPosition());
      BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

      // With verticalRange 1 the offsets go 0, 1, -1, and then 2 ends the loop. After the -1 in
      // move, the blocks checked are one below the mob, level with it, and two below it.
      for(int yAxis = this.minVerticalOffset; yAxis <= verRadius; yAxis = yAxis > 0 ? -yAxis : 1 - yAxis) {
         for(int searchRadius = 0; searchRadius < horRadius; ++searchRadius) {
            for(int xAxis = 0; xAxis <= searchRadius; xAxis = xAxis > 0 ? -xAxis : 1 - xAxis) {
               // Inner rows test only z = ±searchRadius, while edge rows test every z, so each
               // pass covers one square ring. The widest ring is horizontalRange - 1.
               for(int zAxis = xAxis < searchRadius && xAxis > -searchRadius ? searchRadius : 0; zAxis <= searchRadius; zAxis = zAxis > 0 ? -zAxis : 1 - zAxis) {
                  BlockPos.MutableBlockPos relPos = mutablePos.set(entityPos);
                  relPos.move(xAxis, yAxis - 1, zAxis);
                  if (this.mob.isWithinHome(mutablePos) && this.isValidTarget(this.mob.level, mutablePos)) {
                     this.targetPos = mutablePos;
                     return true;
                  }
               }
            }
         }
      }

      return false;
   }

   public double getMaxDistanceSqr() {
      return 2.0D;
   }

   @Override
   public boolean canContinueToUse() {
      // tryTicks rises while walking and falls while at the target. The goal therefore stops after
      // 1200 ticks of travel, or after resting until tryTicks drops below -recalcCooldown.
      if (this.tryTicks >= -this.recalcCooldown && this.tryTicks <= 1200) {
         return this.isValidTarget(this.mob.level, this.targetPos);
      } else {
         return false;
      }
   }

   @Override
   public void tick() {
      // A squared distance of 2 means the mob must be within about 1.41 blocks of the centre of
      // the block above the target.
      if (this.mob.distanceToSqr(this.targetPos.above().getCenter()) > this.getMaxDistanceSqr()) {
         this.reachedTarget = false;
         this.tryTicks += 1;
         if (this.shouldRecalculate()) {
            this.mob.getNavigation().moveTo((double)((float)this.targetPos.getX()) + 0.5D, (double)(this.targetPos.getY() + this.getYOffset()), (double)((float)this.targetPos.getZ()) + 0.5D, this.speedModifier);
         }
      } else {
         this.reachedTarget = true;
         this.tryTicks -= 1;
      }

   }

   public void start() {
      this.mob.getNavigation().moveTo((double)((float)this.targetPos.getX()) + 0.5D, (double)(this.targetPos.getY() + 1), (double)((float)this.targetPos.getZ()) + 0.5D, this.speedModifier);
      this.tryTicks = 0;
      // The inner value is 1200 to 2399, so the result is 1200 to 3598.
      this.recalcCooldown = this.mob.getRandom().nextInt(this.mob.getRandom().nextInt(1200) + 1200) + 1200;
   }

   public VillagerBlockGoal(Mob mob, double speedModifier, int horizontalRange) {
      this(mob, speedModifier, horizontalRange, 1);
   }

   public boolean shouldRecalculate() {
      return this.tryTicks % 40 == 0;
   }

   public VillagerBlockGoal(Mob mob, double speedModifier, int horizontalRange, int verticalRange) {
      this.mob = mob;
      this.speedModifier = speedModifier;
      this.horizontalRange = horizontalRange;
      this.minVerticalOffset = 0;
      this.verticalRange = verticalRange;
      // MOVE and JUMP keep goals that claim the same flags from running at the same time.
      this.setFlags(EnumSet.of(Flag.MOVE, Flag.JUMP));
   }

   public int getYOffset() {
      return 1;
   }

   protected abstract boolean isValidTarget(LevelReader level, BlockPos pos);
}

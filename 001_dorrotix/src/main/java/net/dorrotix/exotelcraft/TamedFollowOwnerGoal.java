/*
 * An AI goal that moves a tamed animal toward its owner once it is at least startDistance away. It
 * keeps following until the pet is within stopDistance, navigation finishes, or the pet can't move
 * to its owner. The goal selector calls canUse, which stores the owner as target, then start, tick
 * each tick, canContinueToUse, and finally stop. stop clears the target and restores the water
 * pathfinding cost that start set to zero. The constructor rejects pets whose navigation is not
 * ground, flying or amphibious.
 */
package net.dorrotix.exotelcraft;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.AmphibiousPathNavigation;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.pathfinder.PathType;

import org.jetbrains.annotations.Nullable;

public class TamedFollowOwnerGoal extends Goal {
   
   private final TamableAnimal pet;
   @Nullable private LivingEntity target;
   private final double speedModifier;
   private final PathNavigation navigation;
   /**
    * Counts down in tick; starting at 0 makes the first tick compute a path immediately.
    */
   private int pathRecalcTimer;
   private final float stopDistance;
   private final float startDistance;
   /**
    * Holds the water malus from start so stop can restore it after following with water made free.
    */
   private float savedWaterMalus;

   public TamedFollowOwnerGoal(TamableAnimal pCollar, double pSpeedModifier, float pStartDistance, float pStopDistance) {
      this.pet = pCollar;
      this.speedModifier = pSpeedModifier;
      this.navigation = pCollar.getNavigation();
      this.startDistance = pStartDistance;
      this.stopDistance = pStopDistance;
      this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
      if (!(pCollar.getNavigation() instanceof GroundPathNavigation) && !(pCollar.getNavigation() instanceof FlyingPathNavigation) && !(pCollar.getNavigation() instanceof AmphibiousPathNavigation)) {
         // The message comes from the static string table, which the static initializer fills
         // before any instance can be constructed.
         throw new IllegalArgumentException(encodedStrings[0]);
      }
   }

   public boolean canUse() {
      LivingEntity livingentity = this.pet.getOwner();
      if (livingentity == null) {
         return false;
      } else if (this.pet.unableToMoveToOwner()) {
         return false;
      } else if (this.pet.distanceToSqr(livingentity) < (double)(this.startDistance * this.startDistance)) {
         return false;
      } else {
         this.target = livingentity;
         return true;
      }
   }

   @Override
   public boolean canContinueToUse() {
      if (this.navigation.isDone()) {
         return false;
      } else if (this.pet.unableToMoveToOwner()) {
         return false;
      } else {
         // Keeps following only while farther than stopDistance; at exactly stopDistance the goal
         // ends.
         return !(this.pet.distanceToSqr(this.target) <= (double)(this.stopDistance * this.stopDistance));
      }
   }

   public void start() {
      this.pathRecalcTimer = 0;
      this.savedWaterMalus = this.pet.getPathfindingMalus(PathType.WATER);
      this.pet.setPathfindingMalus(PathType.WATER, 0.0F);
   }

   public void stop() {
      this.target = null;
      this.navigation.stop();
      this.pet.setPathfindingMalus(PathType.WATER, this.savedWaterMalus);
   }
   
   @Override
   public void tick() {
      // When a teleport is due, the pet doesn't look at the owner, and the next recalculation
      // teleports instead of pathing.
      boolean flag = this.pet.shouldTryTeleportToOwner();
      if (!flag) {
         this.pet.getLookControl().setLookAt(this.target, 10.0F, (float)this.pet.getMaxHeadXRot());
      }

      if (--this.pathRecalcTimer <= 0) {
         // adjustedTickDelay scales the 10-tick interval to how often the goal is ticked; under
         // reduced ticking it becomes 5.
         this.pathRecalcTimer = this.adjustedTickDelay(10);
         if (flag) {
            this.pet.tryToTeleportToOwner();
            return;
         }
         this.navigation.moveTo(this.target, this.speedModifier);
      }
   }
   
   private static String[] encodedStrings;

   static {
      initStrings();
   }

   private static void initStrings() {
      encodedStrings = new String[1];
      initStringEntry();
   }

   private static void initStringEntry() {
      encodedStrings[0] = decodeString("".toCharArray(), 0x48bdd995960593edL ^ 0xda6f80301ece1839L, 1016759195);
   }

   // Decodes an obfuscated string table entry in place.
   private static String decodeString(char[] value, long key, int decodeSalt) {
      int hash = decodeSalt;
      // Each char is XORed with the rolling hash, the low 32 bits of key and ~i. The hash is then
      // rotated left by 3 and mixed with i times a constant, and key is XORed with i. The array
      // passed in is overwritten.
      for (int i = 0; i < value.length; i++) {
         value[i] ^= hash ^ (int) key ^ ~i;
         hash = Integer.rotateLeft(hash, 3) ^ i * 1850440538;
         key ^= (long) i;
      }
      return new String(value);
   }
}

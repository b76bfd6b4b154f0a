/*
 * Builds and drives the brain of BossPiglin: a CORE activity that always runs, an IDLE activity
 * that looks around, wanders near HOME and starts attacks, and a FIGHT activity that is valid only
 * while ATTACK_TARGET is set. Targets come from ANGRY_AT (written by setAngerTarget), the nearest
 * visible player, or a mod memory, and pass through findAngerTarget into both StartAttacking and
 * the fight's stop check. updateActivity switches between FIGHT and IDLE, and rememberHome
 * supplies the HOME memory that the wander strolls read.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.GlobalPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.ActivityData;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.ai.behavior.DoNothing;
import net.minecraft.world.entity.ai.behavior.InteractWithDoor;
import net.minecraft.world.entity.ai.behavior.LookAtTargetSink;
import net.minecraft.world.entity.ai.behavior.MeleeAttack;
import net.minecraft.world.entity.ai.behavior.MoveToTargetSink;
import net.minecraft.world.entity.ai.behavior.RandomStroll;
import net.minecraft.world.entity.ai.behavior.RunOne;
import net.minecraft.world.entity.ai.behavior.SetEntityLookTarget;
import net.minecraft.world.entity.ai.behavior.SetLookAndInteract;
import net.minecraft.world.entity.ai.behavior.SetWalkTargetFromAttackTargetIfTargetOutOfReach;
import net.minecraft.world.entity.ai.behavior.StartAttacking;
import net.minecraft.world.entity.ai.behavior.StopAttackingIfTargetInvalid;
import net.minecraft.world.entity.ai.behavior.StopBeingAngryIfTargetDead;
import net.minecraft.world.entity.ai.behavior.StrollAroundPoi;
import net.minecraft.world.entity.ai.behavior.StrollToPoi;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.schedule.Activity;

public class PiglinBrainConfig {
   private static final int ANGRY_MEMORY_TICKS = 600;
   private static final int MELEE_COOLDOWN_TICKS = 20;
   private static final double LOOK_CHANCE = 0.0125;
   private static final int LOOK_TARGET_RANGE = 8;
   private static final int SEARCH_RANGE = 8;
   private static final double CHASE_DISTANCE = 12.0;

   private static final float WANDER_SPEED = 0.6f;
   private static final int WANDER_WEIGHT = 2;
   private static final int POI_SEARCH_RADIUS = 100;
   private static final int POI_STROLL_RADIUS = 5;

   public static List<ActivityData<BossPiglin>> createActivities(BossPiglin piglin) {
      return List.of(
         createCoreActivity(),
         createIdleActivity(),
         createFightActivity(piglin)
      );
   }

   /**
    * Stores the current dimension and block position as HOME, the memory that both HOME strolls in
    * createWanderBehavior use.
    */
   protected static void rememberHome(BossPiglin piglin) {
      GlobalPos home = GlobalPos.of(piglin.level().dimension(), piglin.blockPosition());
      piglin.getBrain().setMemory(MemoryModuleType.HOME, home);
   }

   private static ActivityData<BossPiglin> createCoreActivity() {
      return ActivityData.create(Activity.CORE, 0, ImmutableList.of(
         new LookAtTargetSink(45, 90),
         new MoveToTargetSink(),
         InteractWithDoor.create(),
         StopBeingAngryIfTargetDead.create()
      ));
   }

   /**
    * StartAttacking sets ATTACK_TARGET from what findAngerTarget finds, and that memory is what
    * makes FIGHT valid on the next updateActivity.
    */
   private static ActivityData<BossPiglin> createIdleActivity() {
      return ActivityData.create(Activity.IDLE, 10, ImmutableList.of(
         StartAttacking.create(PiglinBrainConfig::findAngerTarget),
         createLookBehavior(),
         createWanderBehavior(),
         SetLookAndInteract.create(EntityTypes.PLAYER, 4)
      ));
   }

   /**
    * The stop lambda captures this piglin, so these activities belong to it alone. The lambda's
    * second argument, self, is the attack target, and attacking stops once it is no longer the
    * same object that findAngerTarget returns.
    */
   private static ActivityData<BossPiglin> createFightActivity(BossPiglin piglin) {
      return ActivityData.create(Activity.FIGHT, 10, ImmutableList.of(
         StopAttackingIfTargetInvalid.create((level, self) -> !isCurrentTarget(level, piglin, self)),
         SetWalkTargetFromAttackTargetIfTargetOutOfReach.create(1.0F),
         new FightBehavior(),
         MeleeAttack.create(20)
      ), MemoryModuleType.ATTACK_TARGET);
   }

   /**
    * There are five options, each at weight 1, so each is picked one time in five. All the look
    * targets are within 8 blocks.
    */
   private static RunOne<BossPiglin> createLookBehavior() {
      return new RunOne(ImmutableList.of(
         Pair.of(SetEntityLookTarget.create(EntityTypes.PLAYER, (float)LOOK_TARGET_RANGE), 1),
         Pair.of(SetEntityLookTarget.create(EntityTypes.PIGLIN, (float)LOOK_TARGET_RANGE), 1),
         Pair.of(SetEntityLookTarget.create(EntityTypes.PIGLIN_BRUTE, (float)LOOK_TARGET_RANGE), 1),
         Pair.of(SetEntityLookTarget.create((float)LOOK_TARGET_RANGE), 1),
         Pair.of(new DoNothing(30, 60), 1)
      ));
   }

   /**
    * The weights sum to 7, so each of the three strolls runs 2 times in 7 and the 30 to 60 tick
    * pause runs 1 time in 7.
    */
   private static RunOne<BossPiglin> createWanderBehavior() {
      return new RunOne(ImmutableList.of(
         Pair.of(RandomStroll.stroll(WANDER_SPEED), WANDER_WEIGHT),
         Pair.of(StrollToPoi.create(MemoryModuleType.HOME, WANDER_SPEED, 2, POI_SEARCH_RADIUS), WANDER_WEIGHT),
         Pair.of(StrollAroundPoi.create(MemoryModuleType.HOME, WANDER_SPEED, POI_STROLL_RADIUS), WANDER_WEIGHT),
         Pair.of(new DoNothing(30, 60), 1)
      ));
   }

   protected static void updateActivity(BossPiglin piglin) {
      Brain<BossPiglin> brain = piglin.getBrain();
      // The activity is read before the switch, with null meaning none, so the check below can see
      // whether it changed.
      Activity currentActivity = brain.getActiveNonCoreActivity().orElse(null);

      List<Activity> preferredActivities = ImmutableList.of(Activity.FIGHT, Activity.IDLE);
      brain.setActiveActivityToFirstValid(preferredActivities);

      Activity newActivity = brain.getActiveNonCoreActivity().orElse(null);
      // clearFightActivity sees the activity after the switch, so going from IDLE to FIGHT plays
      // the angry sound and going from FIGHT to IDLE does not.
      if (currentActivity != newActivity) {
         clearFightActivity(piglin);
      }

      piglin.setAggressive(brain.hasMemoryValue(MemoryModuleType.ATTACK_TARGET));
   }

   private static boolean isCurrentTarget(ServerLevel level, AbstractPiglin piglin, LivingEntity target) {
      return findAngerTarget(level, piglin)
         .filter(t -> t == target)
         .isPresent();
   }

   /**
    * Returns the first hit of three sources. First is the ANGRY_AT UUID resolved to an entity that
    * is attackable ignoring line of sight. Next is the nearest visible attackable player within
    * 100 blocks. Last is entityMemory, with no distance or attackability check.
    */
   private static Optional<? extends LivingEntity> findAngerTarget(ServerLevel level, AbstractPiglin piglin) {
      Optional<? extends LivingEntity> angerTarget = BehaviorUtils.getLivingEntityFromUUIDMemory(piglin, MemoryModuleType.ANGRY_AT);

      if (angerTarget.isPresent() && Sensor.isEntityAttackableIgnoringLineOfSight(level, piglin, angerTarget.get())) {
         return angerTarget;
      }

      Optional<? extends LivingEntity> nearestPlayer = findCloseMemory(piglin, MemoryModuleType.NEAREST_VISIBLE_ATTACKABLE_PLAYER);
      if (nearestPlayer.isPresent()) {
         return nearestPlayer;
      }

      return piglin.getBrain().getMemory(ModMemoryTypes.entityMemory);
   }

   private static Optional<? extends LivingEntity> findCloseMemory(AbstractPiglin piglin, MemoryModuleType<? extends LivingEntity> memoryType) {
      return piglin.getBrain().getMemory(memoryType)
         .filter(entity -> entity.closerThan(piglin, 100.0));
   }

   /**
    * ANGRY_AT holds only the UUID, which findAngerTarget resolves back to an entity. It expires
    * after 600 ticks, which is 30 seconds at 20 ticks per second.
    */
   protected static void setAngerTarget(BossPiglin piglin, LivingEntity target) {
      piglin.getBrain().eraseMemory(MemoryModuleType.CANT_REACH_WALK_TARGET_SINCE);

      piglin.getBrain().setMemoryWithExpiry(
         MemoryModuleType.ANGRY_AT,
         target.getUUID(),
         (long) ANGRY_MEMORY_TICKS
      );
   }

   /**
    * A chance of 0.0125 is about one call in 80. The only effect is the angry sound, and only
    * while FIGHT is active.
    */
   protected static void randomlyUpdateActivity(BossPiglin piglin) {
      if (piglin.level().getRandom().nextFloat() < LOOK_CHANCE) {
         clearFightActivity(piglin);
      }
   }

   /**
    * Does not change the activity. It only plays the angry sound if FIGHT is the active non-core
    * activity, and does nothing when none is active.
    */
   private static void clearFightActivity(BossPiglin piglin) {
      piglin.getBrain().getActiveNonCoreActivity().ifPresent(activity -> {
         if (activity == Activity.FIGHT) {
            piglin.playAngrySound();
         }
      });
   }
}

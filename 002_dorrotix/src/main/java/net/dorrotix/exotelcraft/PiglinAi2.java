/*
 * Builds and drives the brain of a block-breaking piglin from three activities. CORE always runs
 * movement, looking, door and anger-cleanup tasks; IDLE strolls, looks around and starts attacks;
 * FIGHT pursues and hits the attack target. makeBrain installs them, and after that each
 * updateActivity call switches between FIGHT and IDLE. Target choice flows through
 * findAngryTarget, which both starts an attack in IDLE and keeps it valid in FIGHT, and
 * setAngerTarget feeds it the ANGRY_AT memory.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.Optional;

import net.minecraft.core.GlobalPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.ai.behavior.DoNothing;
import net.minecraft.world.entity.ai.behavior.InteractWithDoor;
import net.minecraft.world.entity.ai.behavior.LookAtTargetSink;
import net.minecraft.world.entity.ai.behavior.MeleeAttack;
import net.minecraft.world.entity.ai.behavior.MoveToTargetSink;
import net.minecraft.world.entity.ai.behavior.OneShot;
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

public class PiglinAi2 {
    private static final int HUNT_COOLDOWN = 2;
    private static final int SEARCH_TICKS = 5;
    private static final int ANGER_DURATION = 100;
    private static final double LOOK_RANGE = 12.0;
    private static final int STROLL_RADIUS = 8;
    private static final float WALK_SPEED = 0.6f;
    private static final int MEMORY_DURATION = 600;
    private static final double ANGER_CHANCE = 0.0125;
    private static final int ACTIVITY_PRIORITY = 20;
    private static final int MELEE_RANGE = 8;

    /**
     * FIGHT runs only while ATTACK_TARGET is set and erases it on stopping. The target is dropped
     * once findAngryTarget no longer returns that same entity. The piglin walks at full speed
     * toward a target out of reach, and melee hits wait 20 ticks between them.
     */
    private static void addFightBehaviors(BlockBreakingPiglin piglin, Brain<BlockBreakingPiglin> brain) {
        brain.addActivityAndRemoveMemoryWhenStopped(Activity.FIGHT, 10, ImmutableList.of(StopAttackingIfTargetInvalid.create((level, target) -> !PiglinAi2.isAngryAtTarget(level, piglin, target)), SetWalkTargetFromAttackTargetIfTargetOutOfReach.create(1.0F), new SonicBoomBehavior(), MeleeAttack.create(20)), MemoryModuleType.ATTACK_TARGET);
    }

    /**
     * All five options weigh 1, so each pick has a one-in-five chance: look at a player, a piglin,
     * a brute or any entity within 8 blocks, or stand still for 30 to 60 ticks.
     */
    private static RunOne<BlockBreakingPiglin> createLookBehaviors() {
        return new RunOne(ImmutableList.of(Pair.of((OneShot) SetEntityLookTarget.create(EntityType.PLAYER, 8.0F), 1), Pair.of((OneShot) SetEntityLookTarget.create(EntityType.PIGLIN, 8.0F), 1), Pair.of((OneShot) SetEntityLookTarget.create(EntityType.PIGLIN_BRUTE, 8.0F), 1), Pair.of((OneShot) SetEntityLookTarget.create(8.0F), 1), Pair.of(new DoNothing(30, 60), 1)));
    }

    /**
     * Empty when the memory is absent or its entity is 100 blocks away or farther.
     */
    private static Optional<? extends LivingEntity> getCloseEnoughMemory(AbstractPiglin abstractPiglin, MemoryModuleType<? extends LivingEntity> memoryModuleType) {
        return abstractPiglin.getBrain().getMemory(memoryModuleType).filter(livingEntity -> livingEntity.closerThan(abstractPiglin, 100.0));
    }

    /**
     * Tries three sources in order: the ANGRY_AT entity if it is attackable even without line of
     * sight, then the nearest visible attackable player within 100 blocks, then the custom entity
     * memory with no filter.
     */
    private static Optional<? extends LivingEntity> findAngryTarget(ServerLevel serverLevel, AbstractPiglin abstractPiglin) {
        Optional<LivingEntity> optional = BehaviorUtils.getLivingEntityFromUUIDMemory(abstractPiglin, MemoryModuleType.ANGRY_AT);
        if (optional.isPresent() && Sensor.isEntityAttackableIgnoringLineOfSight(serverLevel, abstractPiglin, optional.get())) {
            return optional;
        }
        Optional<? extends LivingEntity> optional2 = PiglinAi2.getCloseEnoughMemory(abstractPiglin, MemoryModuleType.NEAREST_VISIBLE_ATTACKABLE_PLAYER);
        if (optional2.isPresent()) {
            return optional2;
        }
        return abstractPiglin.getBrain().getMemory(ModMemoryTypes.entityMemory);
    }

    protected static void rememberHome(BlockBreakingPiglin piglin) {
        GlobalPos globalPos = GlobalPos.of(piglin.level().dimension(), piglin.blockPosition());
        piglin.getBrain().setMemory(MemoryModuleType.HOME, globalPos);
    }

    /**
     * FIGHT wins whenever its required ATTACK_TARGET memory is present, otherwise IDLE. The sound
     * plays only on a switch into FIGHT, since playAngrySoundIfFighting checks the new activity.
     */
    protected static void updateActivity(BlockBreakingPiglin piglin) {
        Brain<BlockBreakingPiglin> brain = piglin.getBrain();
        Activity previousActivity = brain.getActiveNonCoreActivity().orElse(null);
        brain.setActiveActivityToFirstValid(ImmutableList.of(Activity.FIGHT, Activity.IDLE));
        Activity currentActivity = brain.getActiveNonCoreActivity().orElse(null);
        if (previousActivity != currentActivity) {
            PiglinAi2.playAngrySoundIfFighting(piglin);
        }
        piglin.setAggressive(brain.hasMemoryValue(MemoryModuleType.ATTACK_TARGET));
    }

    /**
     * Weights 2, 2, 2 and 1 total 7, so each stroll has a 2/7 chance and standing still 1/7. Both
     * POI strolls are anchored on the HOME memory set by rememberHome.
     */
    private static RunOne<BlockBreakingPiglin> createIdleBehaviors() {
        return new RunOne(ImmutableList.of(Pair.of(RandomStroll.stroll(0.6F), 2), Pair.of(StrollToPoi.create(MemoryModuleType.HOME, 0.6F, 2, 100), 2), Pair.of(StrollAroundPoi.create(MemoryModuleType.HOME, 0.6F, 5), 2), Pair.of(new DoNothing(30, 60), 1)));
    }

    private static void playAngrySoundIfFighting(BlockBreakingPiglin piglin) {
        piglin.getBrain().getActiveNonCoreActivity().ifPresent(activity -> {
            if (activity == Activity.FIGHT) {
                piglin.playAngrySound();
            }
        });
    }

    protected static Brain<?> makeBrain(BlockBreakingPiglin zombifiedPiglin, Brain<BlockBreakingPiglin> brain) {
        PiglinAi2.addCoreActivity(zombifiedPiglin, brain);
        PiglinAi2.addIdleActivity(zombifiedPiglin, brain);
        PiglinAi2.addFightBehaviors(zombifiedPiglin, brain);
        // Activities must be registered before CORE is marked core and IDLE made default;
        // useDefaultActivity then starts the brain in IDLE.
        brain.setCoreActivities(ImmutableSet.of(Activity.CORE));
        brain.setDefaultActivity(Activity.IDLE);
        brain.useDefaultActivity();
        return brain;
    }

    private static boolean isAngryAtTarget(ServerLevel serverLevel, AbstractPiglin piglin, LivingEntity entity) {
        // Compares by reference, so the entity must be the very instance that findAngryTarget
        // returns.
        return PiglinAi2.findAngryTarget(serverLevel, piglin).filter(livingEntity -> livingEntity == entity).isPresent();
    }

    protected static void setAngerTarget(BlockBreakingPiglin piglin, LivingEntity entity) {
        // The unreachable-walk-target timestamp is cleared with each new anger. ANGRY_AT holds the
        // entity's UUID and expires after 600 ticks.
        piglin.getBrain().eraseMemory(MemoryModuleType.CANT_REACH_WALK_TARGET_SINCE);
        piglin.getBrain().setMemoryWithExpiry(MemoryModuleType.ANGRY_AT, entity.getUUID(), 600L);
    }

    private static void addIdleActivity(BlockBreakingPiglin piglin, Brain<BlockBreakingPiglin> brain) {
        // StartAttacking copies the result of findAngryTarget into ATTACK_TARGET, which lets the
        // next updateActivity switch to FIGHT.
        brain.addActivity(Activity.IDLE, 10, ImmutableList.of(StartAttacking.create(PiglinAi2::findAngryTarget), PiglinAi2.createLookBehaviors(), PiglinAi2.createIdleBehaviors(), SetLookAndInteract.create(EntityType.PLAYER, 4)));
    }

    protected static void maybePlayAngrySound(BlockBreakingPiglin piglin) {
        // A 0.0125 chance per call, about one in 80, and the sound plays only while fighting.
        if ((double)piglin.level().random.nextFloat() < 0.0125) {
            PiglinAi2.playAngrySoundIfFighting(piglin);
        }
    }

    private static void addCoreActivity(BlockBreakingPiglin piglin, Brain<BlockBreakingPiglin> brain) {
        // Priority 0, and makeBrain sets CORE as core, so these run alongside IDLE or FIGHT.
        // StopBeingAngryIfTargetDead clears anger once its target dies.
        brain.addActivity(Activity.CORE, 0, ImmutableList.of(new LookAtTargetSink(45, 90), new MoveToTargetSink(), InteractWithDoor.create(), StopBeingAngryIfTargetDead.create()));
    }
}

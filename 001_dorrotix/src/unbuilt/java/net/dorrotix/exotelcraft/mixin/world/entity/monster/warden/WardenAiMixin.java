/*
 * Adds a STAGE activity to the warden's brain while ExotelMod.isRuleActive(null) holds.
 * getActivities is replaced so it returns the stage activity ahead of the vanilla ones.
 * updateActivity's priority list is rewritten so FIGHT is checked first, then STAGE, then the
 * rest. The stage activity can run only while the STAGE_COUNTER memory has a value and there is no
 * attack target.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster.warden;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.MemoryModules;
import net.dorrotix.exotelcraft.StageActivity;
import net.dorrotix.exotelcraft.EmergeBehavior;
import net.dorrotix.exotelcraft.WardenArenaBehavior2;
import net.dorrotix.exotelcraft.WardenEmergeBehavior;
import net.dorrotix.exotelcraft.WardenEmergeBehavior2;
import net.dorrotix.exotelcraft.IdleSleepBehavior;
import net.dorrotix.exotelcraft.WardenPoseBehavior2;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.ActivityData;
import net.minecraft.world.entity.ai.behavior.LookAtTargetSink;
import net.minecraft.world.entity.ai.behavior.MoveToTargetSink;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.monster.warden.WardenAi;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(WardenAi.class)
public abstract class WardenAiMixin{


    @Shadow private static ActivityData<Warden> initCoreActivity() {
        return null;
    }

    @Shadow private static ActivityData<Warden> initEmergeActivity() {
        return null;
    }

    @Shadow private static ActivityData<Warden> initDiggingActivity() {
        return null;
    }

    @Shadow private static ActivityData<Warden> initIdleActivity() {
        return null;
    }

    @Shadow private static ActivityData<Warden> initRoarActivity() {
        return null;
    }

    @Shadow private static ActivityData<Warden> initFightActivity(Warden warden) {
        return null;
    }

    @Shadow private static ActivityData<Warden> initInvestigateActivity() {
        return null;
    }

    @Shadow private static ActivityData<Warden> initSniffingActivity() {
        return null;
    }


    @Inject(method = "getActivities", at = @At("HEAD"), cancellable = true)
    private static void getActivitiesMixin(Warden warden, CallbackInfoReturnable<List<ActivityData<Warden>>> cir) {
         // With the rule off, the injection returns without a value and the vanilla list is built.
         // With it on, the vanilla body is skipped and the same init methods are called here, with
         // initStageActivity placed first.
         if (ExotelMod.isRuleActive(null)) cir.setReturnValue(List.of(initStageActivity(), initCoreActivity(), initEmergeActivity(), initDiggingActivity(), initIdleActivity(), initRoarActivity(), initFightActivity(warden), initInvestigateActivity(), initSniffingActivity()));
    }

    @ModifyArg(method = "updateActivity", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/ai/Brain;setActiveActivityToFirstValid(Ljava/util/List;)V"), index = 0)
    private static List<Activity> modifyUpdateActivities(List<Activity> data) {
        // setActiveActivityToFirstValid takes the first activity in this list whose memory
        // requirements are met, so the order sets the priority. FIGHT above STAGE lets a warden
        // with an attack target fight instead of performing. STAGE above the others keeps emerge,
        // dig, roar, investigate, sniff and idle from taking over while the stage requirements
        // hold.
        if (!ExotelMod.isRuleActive(null)) return data;
        return ImmutableList.of(
                Activity.FIGHT,
                StageActivity.STAGE,
                Activity.EMERGE,
                Activity.DIG,
                Activity.ROAR,
                Activity.INVESTIGATE,
                Activity.SNIFF,
                Activity.IDLE
        );
    }

    @Unique
    private static ActivityData<Warden> initStageActivity() {
        // Priority 10 applies to these behaviours within the activity. The requirement set lets
        // the activity run only while STAGE_COUNTER is present and ATTACK_TARGET is absent, so
        // erasing the counter or gaining a target ends it.
        return ActivityData.create(
                StageActivity.STAGE,
                10,
                ImmutableList.of(
                        new LookAtTargetSink(45, 90),
                        new MoveToTargetSink(500, 600),
                        new IdleSleepBehavior(6000, Pose.SLEEPING),
                        new EmergeBehavior(1200, new Vec3(-3, 0, 7), Pose.EMERGING),
                        new WardenEmergeBehavior(1200, new Vec3(0, 0, -14), Pose.STANDING),
                        new WardenEmergeBehavior2(1200, new Vec3(0, 0, 7), Pose.SLEEPING),
                        new WardenPoseBehavior2(1200, new Vec3(3, 0, 0), Pose.ROARING),
                        new WardenArenaBehavior2(60, Pose.DIGGING)
                ),
                ImmutableSet.of(Pair.of(MemoryModules.STAGE_COUNTER, MemoryStatus.VALUE_PRESENT), Pair.of(MemoryModuleType.ATTACK_TARGET, MemoryStatus.VALUE_ABSENT))
        );
    }
}

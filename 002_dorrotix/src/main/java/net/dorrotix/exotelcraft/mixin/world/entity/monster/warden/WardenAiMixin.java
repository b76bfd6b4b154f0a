/*
 * When the mod rule is active, this mixin changes the warden brain that WardenAi builds and how it
 * picks activities. modifyMemoryTypes adds integerMemory to the brain provider.
 * injectInitStageActivity then registers the staged activity before the core activities are set
 * up. modifyUpdateActivities replaces the priority list that updateActivity passes to the brain.
 * The staged activity needs integerMemory to be present and ATTACK_TARGET to be absent, so the
 * memory type has to be registered in the same brain or that condition can never hold.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster.warden;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Dynamic;

import java.util.Collection;
import java.util.List;

import net.dorrotix.exotelcraft.WardenArenaBehavior;
import net.dorrotix.exotelcraft.EmergeBehavior;
import net.dorrotix.exotelcraft.IdleSleepBehavior;
import net.dorrotix.exotelcraft.WardenPoseBehavior;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.WardenPoseBehavior2;
import net.dorrotix.exotelcraft.WardenSleepBehavior;
import net.dorrotix.exotelcraft.ModMemoryTypes;
import net.dorrotix.exotelcraft.ModActivities;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.LookAtTargetSink;
import net.minecraft.world.entity.ai.behavior.MoveToTargetSink;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.monster.warden.WardenAi;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(WardenAi.class)
public class WardenAiMixin {
	@ModifyArg(method = "makeBrain", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/entity/ai/Brain;provider(Ljava/util/Collection;Ljava/util/Collection;)Lnet/minecraft/world/entity/ai/Brain$Provider;"), index = 0)
    private static Collection<? extends MemoryModuleType<?>> modifyMemoryTypes(Collection<? extends MemoryModuleType<?>> memories) {
        // If the rule check reports false, the vanilla memory list passes through untouched and
        // the brain has no integerMemory slot.
        if (!ExotelMod.isRuleActive(null)) return memories;

        // Builds a new immutable list rather than changing the argument, so the collection the
        // caller passes in is left as it was.
        return ImmutableList.<MemoryModuleType<?>>builder().addAll(memories).add(ModMemoryTypes.integerMemory).build();
    }

    @ModifyArg(method = "updateActivity", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/entity/ai/Brain;setActiveActivityToFirstValid(Ljava/util/List;)V"), index = 0)
    private static List<Activity> modifyUpdateActivities(List<Activity> activities) {
        // If the rule check reports false, the caller's own activity list is used.
        if (!ExotelMod.isRuleActive(null)) return activities;

        // setActiveActivityToFirstValid takes the first activity whose requirements hold, so order
        // sets precedence. FIGHT comes first, so a warden with a target leaves the act. The staged
        // activity comes next, ahead of EMERGE, DIG and the rest. The incoming list is ignored
        // entirely.
        ImmutableList<Activity> ActivityOrder = ImmutableList.of(
                Activity.FIGHT,
                ModActivities.registeredActivity,
                Activity.EMERGE,
                Activity.DIG,
                Activity.ROAR,
                Activity.INVESTIGATE,
                Activity.SNIFF,
                Activity.IDLE
        );
        return ActivityOrder;
    }

    /**
     * Runs just before initCoreActivity. CAPTURE_FAILHARD makes the game fail at load if the
     * locals in makeBrain do not match the provider and brain parameters below.
     */
    @Inject(method = "makeBrain",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/monster/warden/WardenAi;initCoreActivity(Lnet/minecraft/world/entity/ai/Brain;)V", shift = At.Shift.BEFORE),
            locals = LocalCapture.CAPTURE_FAILHARD)
    private static void injectInitStageActivity(Warden warden, Dynamic<?> dynamic, CallbackInfoReturnable<Brain<?>> cir, Brain.Provider<?> provider, Brain brain) {
        // If the rule check reports false, no staged activity is added, and its memory condition
        // would have nothing to read anyway.
        if (!ExotelMod.isRuleActive(null)) return;
        initStageActivity(brain);
    }

    @Unique
    private static void initStageActivity(Brain<Warden> brain) {
        // Registers the staged activity at priority 10 with its look, move, sleep, emerge, pose,
        // roar and dig behaviours. It can run only while integerMemory holds a value and no attack
        // target is set.
        brain.addActivityWithConditions(ModActivities.registeredActivity, 10, 
				ImmutableList.of(
						new LookAtTargetSink(45, 90),
						new MoveToTargetSink(500, 600),
						new IdleSleepBehavior<>(6000, Pose.SLEEPING),
						new EmergeBehavior<>(1200, new Vec3(-3, 0, 7), Pose.EMERGING),
						new WardenPoseBehavior<>(1200, new Vec3(0, 0, -14), Pose.STANDING),
						new WardenSleepBehavior<>(1200, new Vec3(0, 0, 7), Pose.SLEEPING),
						new WardenPoseBehavior2<>(1200, new Vec3(3, 0, 0), Pose.ROARING),
						new WardenArenaBehavior<>(60, Pose.DIGGING)),
				ImmutableSet.of(Pair.of(ModMemoryTypes.integerMemory, MemoryStatus.VALUE_PRESENT),
						Pair.of(MemoryModuleType.ATTACK_TARGET, MemoryStatus.VALUE_ABSENT)));
    }
}

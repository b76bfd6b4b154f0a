/*
 * Defines a Warden brain behavior that holds a given pose while the custom integer memory equals
 * -1 and no attack target is remembered. The Behavior base calls checkExtraStartConditions and
 * canStillUse, which defer to canStart and shouldContinue with the same test. start sets the pose
 * and turns the gaze, and stop hands off to resetTargets, which clears memories unless the integer
 * memory reads 0.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableMap;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.warden.Warden;

public class IdleSleepBehavior<E extends Warden> extends Behavior<E> {
    final Pose pose;
    final int state = 0;

    public IdleSleepBehavior(int duration, Pose pose) {
        // The empty map declares no memory requirements to the base class, so all gating happens
        // in the start and continue checks; duration bounds how long one run lasts.
        super(ImmutableMap.of(), duration);
        this.pose = pose;
    }

    /**
     * The memory must be present and equal -1; the && short-circuit means get is never called when
     * the memory is absent, so an empty memory simply fails.
     */
    protected boolean canStart(ServerLevel serverLevel, E warden) {
        return !warden.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET) && warden.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent() && warden.getBrain().getMemory(ModMemoryTypes.integerMemory).get() == -1;
    }

    protected boolean shouldContinue(ServerLevel serverLevel, E warden, long gameTime) {
        return !warden.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET) && warden.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent() && warden.getBrain().getMemory(ModMemoryTypes.integerMemory).get() == -1;
    }

    protected void beginPosing(ServerLevel serverLevel, E warden, long gameTime) {
        warden.setPose(pose);
        // Looks at a point one block toward negative X from the warden, so every posed warden
        // turns the same way regardless of where it stands.
        warden.lookAt(EntityAnchorArgument.Anchor.EYES, warden.position().add(-1, 0.0, 0.0));
    }

    protected void resetTargets(ServerLevel serverLevel, E warden, long gameTime) {
        // A value of 0 skips all clearing and leaves the brain's memories as they were when the
        // behavior ended.
        if (!isStateZero(warden)) {
            warden.getBrain().getMemory(MemoryModuleType.NEAREST_VISIBLE_PLAYER).ifPresent(warden::setAttackTarget);
            // With the integer memory erased, canStart fails until something sets it back to -1.
            warden.getBrain().eraseMemory(ModMemoryTypes.integerMemory);
            warden.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
            warden.getBrain().eraseMemory(MemoryModuleType.ATTACK_TARGET);
        }
    }

    boolean isStateZero(E warden) {
        return warden.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent() && warden.getBrain().getMemory(ModMemoryTypes.integerMemory).get() == 0;
    }

    protected boolean checkExtraStartConditions(ServerLevel level, E warden) {
        return this.canStart(level, warden);
    }

    protected boolean canStillUse(ServerLevel level, E warden, long gameTime) {
        return this.shouldContinue(level, warden, gameTime);
    }

    protected void stop(ServerLevel level, E warden, long gameTime) {
        this.resetTargets(level, warden, gameTime);
    }

    protected void start(ServerLevel level, E warden, long gameTime) {
        this.beginPosing(level, warden, gameTime);
    }
}

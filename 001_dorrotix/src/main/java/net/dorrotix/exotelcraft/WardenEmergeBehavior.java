/*
 * Runs a timed warden brain behavior gated on the integer memory in ModMemoryTypes. It starts only
 * when there is no attack target and that memory holds 1, and it keeps running only while both
 * conditions still hold. On start it sets the given pose and turns the warden toward negative x.
 * On stop, whether from timeout or a failed recheck, a memory value of 2 queues a walk to the
 * current position plus offset at speed 0.7; any other value makes the warden stop acting through
 * CrowdActor.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableMap;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.phys.Vec3;

public class WardenEmergeBehavior<E extends Warden> extends Behavior<E> {
    final Vec3 offset;
    final Pose pose;
    final float walkSpeed = 0.7f;
    final int targetState = 2;
    public WardenEmergeBehavior(int duration, Vec3 offset, Pose pose) {
        // The empty memory map means the brain imposes no memory preconditions, so all gating
        // happens in checkExtraStartConditions.
        super(ImmutableMap.of(), duration);
        this.offset = offset;
        this.pose = pose;
    }

    protected boolean shouldStart(ServerLevel level, E entity) {
        var warden = (Warden)entity;
        if (warden.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET))
            return false;
        else if (!warden.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent())
            return false;
        else if (warden.getBrain().getMemory(ModMemoryTypes.integerMemory).get() != 1)
            return false;
        return true;
    }

    protected boolean shouldContinue(ServerLevel level, E entity, long gameTime) {
        return shouldStart(level, entity);
    }

    protected void applyPose(ServerLevel level, E entity, long gameTime) {
        var warden = (Warden)entity;
        warden.setPose(pose);
        // Faces the eye anchor toward a point one block along negative x from the warden's current
        // position.
        warden.lookAt(EntityAnchorArgument.Anchor.EYES, warden.position().add(-1,0,0));
    }

    protected void finishMove(ServerLevel level, E entity, long gameTime) {
        var warden = (Warden)entity;
        // Reached when canStillUse fails or the duration expires. For example, if the memory
        // changes from 1 to 2 during the run, the behavior ends and sends the warden walking; if
        // an attack target appears while the memory is still 1, stopActing is called instead.
        if (isInTargetState(entity)) {
            var target = new WalkTarget(warden.position().add(offset), walkSpeed, 0);
            warden.getBrain().setMemory(MemoryModuleType.WALK_TARGET, target);
            warden.getBrain().setMemory(ModMemoryTypes.integerMemory, targetState);
        }
        else ((CrowdActor) warden).stopActing();
    }

    boolean isInTargetState(E entity) {
        var warden = (Warden)entity;
        if (!warden.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent())
            return false;
        else if (warden.getBrain().getMemory(ModMemoryTypes.integerMemory).get() != targetState)
            return false;
        return true;
    }


    protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
        return shouldStart(level, entity);
    }

    protected boolean canStillUse(ServerLevel level, E entity, long gameTime) {
        return shouldContinue(level, entity, gameTime);
    }

    protected void start(ServerLevel level, E entity, long gameTime) {
        applyPose(level, entity, gameTime);
    }

    protected void stop(ServerLevel level, E entity, long gameTime) {
        finishMove(level, entity, gameTime);
    }
}

/*
 * A warden brain behaviour that holds a pose while the warden has no attack target and its
 * wardenState memory equals 3. On start it sets the pose and turns to face one block towards
 * negative x. On stop there are two outcomes. If wardenState equals 4, it walks to its position
 * plus the offset. Otherwise it ends the warden's crowd acting, which requires the warden to
 * implement CrowdActor.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableMap;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.phys.Vec3;

public class WardenPoseBehavior2<E extends Warden> extends Behavior<E> {
    final Vec3 offset;
    final Pose pose;
    final float walkSpeed = 0.7F;
    final int walkStateValue = 4;

    public WardenPoseBehavior2(int constainTime, Vec3 direction, Pose pose) {
        // No memory requirements are declared, and constainTime is passed to Behavior as the
        // duration, which limits how long one run can last.
        super(ImmutableMap.of(), constainTime);
        this.offset = direction;
        this.pose = pose;
    }

    protected boolean canStart(ServerLevel level, E warden) {
        // canContinue repeats this exact test, so the behaviour keeps running only while the start
        // condition still holds.
        if (!warden.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET) && warden.getBrain().getMemory(MemoryModules.wardenState).isPresent() && warden.getBrain().getMemory(MemoryModules.wardenState).get() == 3) {
            return true;
        }
        return false;
    }

    protected boolean canContinue(ServerLevel level, E warden, long gameTime) {
        if (!warden.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET) && warden.getBrain().getMemory(MemoryModules.wardenState).isPresent() && warden.getBrain().getMemory(MemoryModules.wardenState).get() == 3) {
            return true;
        }
        return false;
    }

    protected void applyPose(ServerLevel level, E warden, long gameTime) {
        warden.setPose(pose);
        // The look point is one block towards negative x at eye height and does not depend on
        // offset.
        warden.lookAt(EntityAnchorArgument.Anchor.EYES, warden.position().add(-1, 0, 0));
    }

    protected void walkOrStop(ServerLevel level, E warden, long gameTime) {
        if (hasWalkState(warden)) {
            // The speed is 0.7 and the close-enough distance is 0, so the walk aims at exactly
            // position plus offset.
            WalkTarget target = new WalkTarget(warden.position().add(offset), walkSpeed, 0);
            warden.getBrain().setMemory(MemoryModuleType.WALK_TARGET, target);
            // Writes 4 back, leaving wardenState at the walk value.
            warden.getBrain().setMemory(MemoryModules.wardenState, walkStateValue);
        } else {
            ((CrowdActor) warden).stopActing();
        }
    }

    boolean hasWalkState(E warden) {
        // An absent memory counts as not walking, so stop then goes to stopActing.
        if (warden.getBrain().getMemory(MemoryModules.wardenState).isPresent() && warden.getBrain().getMemory(MemoryModules.wardenState).get() == walkStateValue) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
        return canStart(level, entity);
    }

    @Override
    protected boolean canStillUse(ServerLevel level, E entity, long gameTime) {
        return canContinue(level, entity, gameTime);
    }

    @Override
    protected void stop(ServerLevel level, E entity, long gameTime) {
        walkOrStop(level, entity, gameTime);
    }

    @Override
    protected void start(ServerLevel level, E entity, long gameTime) {
        applyPose(level, entity, gameTime);
    }
}

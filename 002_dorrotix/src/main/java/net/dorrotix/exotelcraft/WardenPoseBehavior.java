/*
 * Runs a timed posing step for a warden driven by a custom integer memory. The behaviour can start
 * and keep running only while the warden has no attack target and that memory is 1; start sets the
 * given pose and turns the warden to look along negative X. On stop, a memory value of 2 sends it
 * walking to its position plus the offset, and any other outcome ends the act through
 * ActingEntity, so the owner must implement that interface.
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

public class WardenPoseBehavior<E extends Warden> extends Behavior<E> {
    final Vec3 offset;
    final Pose pose;
    final int duration;
    final float walkSpeed = 0.7f;

    public WardenPoseBehavior(int duration, Vec3 offset, Pose pose) {
        // An empty memory-requirement map leaves all gating to checkExtraStartConditions and
        // canStillUse.
        super(ImmutableMap.of(), duration);
        this.duration = 2;
        this.offset = offset;
        this.pose = pose;
    }

    @Override
    protected boolean checkExtraStartConditions(final ServerLevel level, final E owner) {
        return !owner.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET) &&
                owner.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent() &&
                owner.getBrain().getMemory(ModMemoryTypes.integerMemory).get() == 1;
    }

    @Override
    protected void start(ServerLevel level, E owner, final long gameTime) {
        owner.setPose(pose);
        // Looks at a point one block along negative X from the warden's own position.
        owner.lookAt(EntityAnchorArgument.Anchor.EYES, owner.position().add(-1.0, 0.0, 0.0));
    }

    @Override
    protected void stop(ServerLevel level, final E owner, final long gameTime) {
        if(hasMatchingMemory(owner)) {
            // The walk target is relative to where the warden stands when the behaviour stops, at
            // speed 0.7 and with completion range 0.
            owner.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(
                    owner.position().add(offset),
                    walkSpeed,
                    0
            ));
            owner.getBrain().setMemory(ModMemoryTypes.integerMemory, 2);
        } else {
            ((ActingEntity)owner).stopActing();
        }
    }

    @Override
    protected boolean canStillUse(ServerLevel level, final E owner, long gameTime) {
        return !owner.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET) &&
                owner.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent() &&
                owner.getBrain().getMemory(ModMemoryTypes.integerMemory).get() == 1;
    }

    /**
     * True only when the custom memory is present and equal to 2.
     */
    boolean hasMatchingMemory(E owner) {
        return owner.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent() &&
                owner.getBrain().getMemory(ModMemoryTypes.integerMemory).get() == 2;

    }
}

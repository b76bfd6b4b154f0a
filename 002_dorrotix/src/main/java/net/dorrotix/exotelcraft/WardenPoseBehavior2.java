/*
 * Warden brain behavior that holds a pose while integerMemory is 3 and no attack target is
 * remembered. Starting sets the pose and turns the eyes toward a point one block along negative X
 * at foot height. Stopping does one of two things: if integerMemory has become 4, it sets a walk
 * target at the current position plus offset; otherwise it calls stopActing through ActingEntity.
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
	final int duration = 4;
	final Vec3 offset;
	final float lookHeight = 0.7F;
	final Pose pose;

	public WardenPoseBehavior2(int run, Vec3 offset, Pose pose) {
		// No memory requirements; run is handed to Behavior as its run duration.
		super(ImmutableMap.of(), run);
		this.offset = offset;
		this.pose = pose;
	}

	@Override
	protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
		// The constant expression evaluates to 3, the same value canStillUse checks.
		if (!entity.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET) && entity.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent() && entity.getBrain().getMemory(ModMemoryTypes.integerMemory).get() == (int) (-1023099461 - -1023099464))
			return true;
		return false;
	}

	@Override
	protected void start(ServerLevel level, E entity, long time) {
		entity.setPose(pose);
		entity.lookAt(EntityAnchorArgument.Anchor.EYES, entity.position().add(-1.0, Double.longBitsToDouble(6310982258454147678L ^ 6310982258454147678L), Double.longBitsToDouble(7286790741875563497L ^ 7286790741875563497L)));
	}

	@Override
	protected void stop(ServerLevel level, E entity, long time) {
		if (this.isWaiting(entity)) {
			// The XOR evaluates to 0, so the close-enough distance is zero; the speed is 0.7.
			WalkTarget walktarget = new WalkTarget(entity.position().add(offset), 0.7F, (int) -1894745807 ^ -1894745807);
			entity.getBrain().setMemory(MemoryModuleType.WALK_TARGET, walktarget);
			entity.getBrain().setMemory(ModMemoryTypes.integerMemory, 4);
		} else {
			((ActingEntity) entity).stopActing();
		}
	}

	@Override
	protected boolean canStillUse(ServerLevel level, E entity, long time) {
		// Fails as soon as an attack target appears or the memory leaves 3, which triggers stop.
		if (!entity.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET) && entity.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent() && entity.getBrain().getMemory(ModMemoryTypes.integerMemory).get() == 3) {
			return true;
		} else
			return false;
	}

	boolean isWaiting(E base) {
		if (base.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent() && base.getBrain().getMemory(ModMemoryTypes.integerMemory).get() == 4)
			return true;
		else
			return false;
	}
}

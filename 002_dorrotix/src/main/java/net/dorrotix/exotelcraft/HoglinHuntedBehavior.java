/*
 * Builds a brain behavior that runs only while the entity has an attack target, and watches
 * whether that target is a hoglin that has died. On such a kill it stores the HUNTED_RECENTLY
 * memory with an expiry drawn from PiglinBehaviors2.HUNTED_RECENTLY_TIME using the level's random
 * source.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class HoglinHuntedBehavior {
	public static BehaviorControl<LivingEntity> createHoglinBehavior() {
		return BehaviorBuilder.create(
				instance -> instance.group(
								instance.present(MemoryModuleType.ATTACK_TARGET), instance.registered(MemoryModuleType.HUNTED_RECENTLY)
						)
						.apply(
								instance, (attackTarget, huntedRecently) -> (level, entity, time) -> {
									// present() guarantees the attack-target memory exists, so
									// get() here cannot come back empty.
									LivingEntity target = (LivingEntity)instance.get(attackTarget);
									// A living hoglin or a dead target of another type leaves the
									// memory untouched.
									if (target.getType() == EntityType.HOGLIN && target.isDeadOrDying()) {
										// registered() allows the memory to be absent beforehand;
										// setWithExpiry overwrites it, so each new kill restarts
										// the expiry timer.
										huntedRecently.setWithExpiry((((int) 1371015246L | 0x51b8084f) & (~1371015247 | ~(int) 1371015246L)) != 0, PiglinBehaviors2.HUNTED_RECENTLY_TIME.sample(entity.level().random));
									}

									// The returned flag tells the behavior framework whether the
									// behavior ran; it comes from a fixed expression, so it is the
									// same on every tick.
									return (((int) -1083047939L | 0xbf71fffc) & (~-1083047940 | ~(int) -1083047939L)) != 0;
								}
						)
		);
	}
}

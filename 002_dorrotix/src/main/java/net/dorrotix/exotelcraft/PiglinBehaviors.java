/*
 * Builds a behavior that runs while both an admired item and a nearest visible wanted item are
 * remembered. It counts runs in TIME_TRYING_TO_REACH_ADMIRE_ITEM and gives up once the count
 * passes n, erasing the admired item and the counter and setting DISABLE_WALK_TO_ADMIRE_ITEM to
 * true for p ticks.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class PiglinBehaviors {

	public static BehaviorControl<LivingEntity> createAdmireItemBehavior(int n, int p) {
		return BehaviorBuilder.create(instance -> instance
			.group(instance
					.present(MemoryModuleType.ADMIRING_ITEM),
					instance
					.present(MemoryModuleType.NEAREST_VISIBLE_WANTED_ITEM),
					instance
					.registered(MemoryModuleType.TIME_TRYING_TO_REACH_ADMIRE_ITEM),
					instance
					.registered(MemoryModuleType.DISABLE_WALK_TO_ADMIRE_ITEM)
					)
			.apply(
				instance,
				(memoryAccessor, memoryAccessor2, memoryAccessor3, memoryAccessor4) -> (level, livingEntity, l) -> {
					// An occupied offhand stops the behavior without touching any memory.
					if (!livingEntity.getOffhandItem().isEmpty()) {
						return false;
					} else {
						Optional<Integer> optional = instance.tryGet(memoryAccessor3);
						if (optional.isEmpty()) {
							memoryAccessor3.set(0);
						}
						else if (optional.get() > n) {
								memoryAccessor.erase();
								memoryAccessor3.erase();
								memoryAccessor4.setWithExpiry(true, p);
							}
							else {
								memoryAccessor3.set(optional.get() + 1);
							}

						return true;
					}
				}
			)
	);
	}
}

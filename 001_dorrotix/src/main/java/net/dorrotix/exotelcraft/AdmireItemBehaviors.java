/*
 * Builds a brain behavior that starts an entity admiring an item it can see. It starts only while
 * a wanted item is visible and the admiring, admiring-disabled and walk-to-admire-disabled
 * memories are all absent. It then sets the admiring memory for the given number of ticks if
 * PiglinBehaviors2.isLovedItem accepts the item's stack.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.item.ItemEntity;

public class AdmireItemBehaviors {
	public static BehaviorControl<LivingEntity> admireItem(final int ticks) {
		return BehaviorBuilder.create(instance -> instance.group(
			instance.present(MemoryModuleType.NEAREST_VISIBLE_WANTED_ITEM),
			instance.absent(MemoryModuleType.ADMIRING_ITEM),
			instance.absent(MemoryModuleType.ADMIRING_DISABLED),
			instance.absent(MemoryModuleType.DISABLE_WALK_TO_ADMIRE_ITEM)
		).apply(instance, (wantedItem, admiringItem, admiringDisabled, disableWalk) -> (level, entity, time) -> {
			ItemEntity itemEntity = instance.get(wantedItem);
			if (PiglinBehaviors2.isLovedItem(itemEntity.getItem())) {
				// The memory expires after ticks, and because the trigger requires ADMIRING_ITEM
				// to be absent, that expiry is what lets it fire again.
				admiringItem.setWithExpiry(true, (long)ticks);
				return true;
			} else {
				return false;
			}
		}));
	}
}

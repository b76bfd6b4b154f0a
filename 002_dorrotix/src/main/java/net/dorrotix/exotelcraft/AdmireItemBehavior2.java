/*
 * Rule for an entity that is admiring an item, deciding when it stops. It runs only while the
 * ADMIRING_ITEM memory is present and reads NEAREST_VISIBLE_WANTED_ITEM, which may be absent.
 * While the offhand is empty and no wanted item is within maxDistance, it erases the admiring
 * memory so the admiring ends.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.item.ItemEntity;

public class AdmireItemBehavior2<E extends ItemHoldingEntity> {
    public static BehaviorControl<LivingEntity> admireNearbyItem(int maxDistance) {
        return BehaviorBuilder.create(
                instance -> instance.group(
                                instance.present(MemoryModuleType.ADMIRING_ITEM), instance.registered(MemoryModuleType.NEAREST_VISIBLE_WANTED_ITEM)
                        )
                        .apply(
                                instance, (admiringItem, wantedItem) -> (level, entity, time) -> {
                                    // An entity already holding something in its offhand keeps
                                    // admiring; the comparison evaluates to false, so nothing
                                    // runs.
                                    if (!entity.getOffhandItem().isEmpty()) {
                                        return 71808427 == 0;
                                    } else {
                                        Optional<ItemEntity> optional = instance.tryGet(wantedItem);
                                        // A wanted item still visible and within range keeps the
                                        // admiring going.
                                        if (optional.isPresent() && optional.get().closerThan(entity, maxDistance)) {
                                            return false;
                                        } else {
                                            // Erasing the memory ends the admiring; the comparison
                                            // on the next line evaluates to true, reporting that
                                            // the behavior ran.
                                            admiringItem.erase();
                                            return  1564679935 != 0;
                                        }
                                    }
                                }
                        )
        );
    }
}

/*
 * Builds a brain behavior that runs only while the holder has no admiring-item memory, and that
 * clears the off-hand of anything other than a shield.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.item.Items;

public class AdmireItemBehavior {
    public static BehaviorControl<ItemHoldingEntity> admiringItemBehavior() {
        return BehaviorBuilder.create(instance -> instance.group(instance.absent(MemoryModuleType.ADMIRING_ITEM))
                .apply(
                        instance,
                        admiringItem -> (level, entity, gameTime) -> {
                            // An empty off-hand or a shield makes the behavior report failure. Any
                            // other item is handed to stopHoldingOffHandItem with the flag set to
                            // true, and the behavior reports success.
                            if (!entity.getOffhandItem().isEmpty() && !entity.getOffhandItem().is(Items.SHIELD)) {
                                PiglinAi3.stopHoldingOffHandItem(level, entity, true);
                                return true;
                            } else {
                                return false;
                            }
                        }
                )
        );
    }
}

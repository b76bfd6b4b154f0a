/*
 * Builds a brain behavior that ends item admiring. It runs only while the ADMIRING_ITEM memory is
 * present and clears that memory once the offhand is empty and no visible wanted item is within
 * maxDistance.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.item.ItemEntity;

public class StopAdmiringItem<E extends ItemHoldingEntity> {

    public static BehaviorControl<LivingEntity> stopAdmiring(int maxDistance) {
        return BehaviorBuilder.create((instance) -> {
           // ADMIRING_ITEM must be present for the behavior to run. NEAREST_VISIBLE_WANTED_ITEM
           // only has to be registered, so its value may be absent.
           return instance.group(instance.present(MemoryModuleType.ADMIRING_ITEM), instance.registered(MemoryModuleType.NEAREST_VISIBLE_WANTED_ITEM)).apply(instance, (admiringItem, wantedItem) -> {
              return (level, entity, gameTime) -> {
                 // An offhand item keeps the admiring state, and returning false reports that
                 // nothing was done.
                 if (!entity.getOffhandItem().isEmpty()) {
                    return false;
                 } else {
                    Optional nearestWanted;
                    // A wanted item still within maxDistance also keeps the memory. The behavior
                    // erases it only when no such item exists or the item is farther away.
                    if ((nearestWanted = instance.tryGet(wantedItem)).isPresent() && ((ItemEntity)nearestWanted.get()).closerThan(entity, (double)maxDistance)) {
                       return false;
                    } else {
                       admiringItem.erase();
                       return true;
                    }
                 }
              };
           });
        });
    }

}

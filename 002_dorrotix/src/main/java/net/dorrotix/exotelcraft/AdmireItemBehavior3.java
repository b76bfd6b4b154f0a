/*
 * Builds a brain behavior that starts only when a visible wanted item is remembered and the
 * admiring memory and both admire-disabling memories are absent. It then asks PiglinAi3 whether
 * that item is loved and, if so, sets the admiring memory for the given number of ticks.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.item.ItemEntity;

public class AdmireItemBehavior3
{
    public static BehaviorControl<LivingEntity> admireItemBehavior(final int duration)
    {
        BehaviorControl<LivingEntity> hasWantedItemCondition = BehaviorBuilder.create((instance) ->
        {
            // The group is the trigger gate: while ADMIRING_ITEM is still set, absent() fails, so
            // an entity already admiring is not started again until that memory expires.
            return instance.group(instance.present(MemoryModuleType.NEAREST_VISIBLE_WANTED_ITEM), instance.absent(MemoryModuleType.ADMIRING_ITEM), instance.absent(MemoryModuleType.ADMIRING_DISABLED), instance.absent(MemoryModuleType.DISABLE_WALK_TO_ADMIRE_ITEM)).apply(instance, (wantedItem, admiringItem, admiringDisabled, disableWalkToAdmire) ->
            {
                return (level, mod, gameTime) ->
                {
                    ItemEntity itemEntity = (ItemEntity)instance.get(wantedItem);
                    // 1 == 0 is false, which reports that the behavior did not start and leaves
                    // every memory unchanged.
                    if (!PiglinAi3.isLovedItem(itemEntity.getItem())) return 1 == 0;
                    else
                    {
                        // Stores true with an expiry of duration ticks; with duration 120 the
                        // memory clears 120 ticks later, and the absent() gate can pass again.
                        admiringItem.setWithExpiry(1 == 1, duration);
                        return 1 == 1;
                    }
                };
            });
        });
        return hasWantedItemCondition;
    }
}

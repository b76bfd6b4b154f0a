/*
 * Builds a brain behavior that, while an ATTACK_TARGET memory is present, checks whether that
 * target is a hoglin that is dead or dying. If it is, the behavior sets HUNTED_RECENTLY to true
 * with an expiry sampled from PiglinBehaviors2.HUNTED_RECENTLY_TIME, using the random source of
 * the entity's level.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class HoglinBehaviors {
    public static BehaviorControl<LivingEntity> createHuntedBehavior() {
        // present makes the behavior run only while ATTACK_TARGET holds a value; registered only
        // requires that the HUNTED_RECENTLY slot exists, whether or not it is set.
        return BehaviorBuilder.create(instance -> instance.group(instance.present(MemoryModuleType.ATTACK_TARGET), instance.registered(MemoryModuleType.HUNTED_RECENTLY))
                .apply(
                        instance,
                        (attackTarget, huntedRecently) -> (level, entity, time) -> {
                            LivingEntity target;
                            if ((target = (LivingEntity)instance.get(attackTarget)).getType() == EntityTypes.HOGLIN && target.isDeadOrDying()) {
                                huntedRecently.setWithExpiry(true, PiglinBehaviors2.HUNTED_RECENTLY_TIME.sample(entity.level().getRandom()));
                            }

                            // Reports success whether or not the memory was set.
                            return true;
                        }
                )
        );
    }
}

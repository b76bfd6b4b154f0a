/*
 * Builds a one-shot piglin brain behavior that starts a hoglin hunt. The builder gates it on a
 * visible huntable hoglin being remembered and on no anger target or hunted-recently memory. When
 * it runs, an adult piglin only hunts if none of the nearby adults have hunted recently. A hunt
 * sets anger at the hoglin, alerts the adults and marks the piglin and every nearby adult as
 * having hunted recently, through the PiglinBehaviors2 helpers.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.ai.behavior.OneShot;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.hoglin.Hoglin;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;

public class HoglinHuntTask
{
    public static OneShot<ItemHoldingEntity> createHuntBehavior()
    {
        // The four memory accessors map in order to the four lambda parameters. angryAt and
        // huntedRecently only act as gate conditions and are never read inside the lambda.
        return BehaviorBuilder.create(
                instance -> instance.group(
                                instance.present(MemoryModuleType.NEAREST_VISIBLE_HUNTABLE_HOGLIN),
                                instance.absent(MemoryModuleType.ANGRY_AT),
                                instance.absent(MemoryModuleType.HUNTED_RECENTLY),
                                instance.registered(MemoryModuleType.NEAREST_VISIBLE_ADULT_PIGLINS))
                        .apply(
                                instance,
                                (nearestHuntableHoglin, angryAt, huntedRecently, nearestAdultPiglins) -> (level, piglin, gameTime) -> {
                                    // The adult-piglins memory is only registered, so it can be
                                    // empty. An empty value counts as no piglin having hunted
                                    // recently, which lets the hunt go ahead.
                                    if (!piglin.isBaby()
                                            && !instance.tryGet(nearestAdultPiglins)
                                            .map(piglins -> piglins.stream().anyMatch(HoglinHuntTask::hasRecentlyHunted))
                                            .orElse(false)) {
                                        // present() in the gate guarantees this memory has a
                                        // value, so get does not fail here.
                                        Hoglin hoglin = (Hoglin) instance.get(nearestHuntableHoglin);
                                        PiglinBehaviors2.setAngerTarget(level, piglin, hoglin);
                                        PiglinBehaviors2.setHuntedRecentlyRandom(piglin);
                                        PiglinBehaviors2.alertAdultPiglins(piglin, hoglin);
                                        // Every nearby adult is marked, so the whole group is kept
                                        // from starting another hunt while that memory lasts.
                                        instance.tryGet(nearestAdultPiglins).ifPresent(piglins -> piglins.forEach(PiglinBehaviors2::setHuntedRecentlyRandom));
                                        // Returning true tells the builder the behavior ran; false
                                        // leaves the piglin's memories untouched.
                                        return true;
                                    } else {
                                        return false;
                                    }
                                }
                        )
        );
    }

    private static boolean hasRecentlyHunted(AbstractPiglin piglin) {
        // Only the presence of the memory matters here; its stored value is ignored.
        return piglin.getBrain().hasMemoryValue(MemoryModuleType.HUNTED_RECENTLY);
    }
}

/*
 * Brain sensor that, on each tick, takes the closest entry from the entity's
 * nearest-visible-living-entities memory and stores it, or an empty value, in the mod's entity
 * memory. requires() lists the memories it works with.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableSet;

import java.util.Optional;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.NearestVisibleLivingEntities;
import net.minecraft.world.entity.ai.sensing.Sensor;

public class NearestLivingEntitySensor extends Sensor<LivingEntity> {
    @Override
    protected void doTick(ServerLevel level, LivingEntity entity) {
        Brain<?> brain = entity.getBrain();
        // If that memory is absent, an empty set is used, so findClosest yields nothing and the
        // mod memory receives an empty Optional.
        NearestVisibleLivingEntities visibleEntities = brain.getMemory(MemoryModuleType.NEAREST_VISIBLE_LIVING_ENTITIES)
                .orElse(NearestVisibleLivingEntities.empty());
        Optional<LivingEntity> nearestEntity = visibleEntities.findClosest(c -> c instanceof LivingEntity).map(LivingEntity.class::cast);
        brain.setMemory(ModMemoryTypes.entityMemory, nearestEntity);
    }

    @Override
    public Set<MemoryModuleType<?>> requires() {
        return ImmutableSet.of(MemoryModuleType.NEAREST_VISIBLE_LIVING_ENTITIES, ModMemoryTypes.entityMemory,
                MemoryModuleType.NEARBY_ADULT_PIGLINS);
    }
}

/*
 * Brain sensor that, on each tick, reads the nearest-visible-living-entities memory and writes the
 * closest LivingEntity in it to MemoryModules.NEAREST_LIVING_ENTITY.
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
    public Set<MemoryModuleType<?>> requires() {
        // Lists the memory types the brain must register for this sensor to run.
        return ImmutableSet.of(MemoryModuleType.NEAREST_VISIBLE_LIVING_ENTITIES, MemoryModules.NEAREST_LIVING_ENTITY, MemoryModuleType.NEARBY_ADULT_PIGLINS);
    }

    @Override
    protected void doTick(ServerLevel level, LivingEntity owner) {
        Brain<?> brain = owner.getBrain();
        // When the visible-entities memory is absent, an empty view stands in, so the lookup
        // yields nothing instead of failing.
        NearestVisibleLivingEntities nearest = brain.getMemory(MemoryModuleType.NEAREST_VISIBLE_LIVING_ENTITIES).orElse(NearestVisibleLivingEntities.empty());

        // findClosest returns the first match in the view's order, and the cast only narrows the
        // Optional's type.
        Optional<LivingEntity> entity = nearest.findClosest(w -> w instanceof LivingEntity).map(LivingEntity.class::cast);

        // An empty Optional leaves the memory without a value, so no earlier target carries over.
        brain.setMemory(MemoryModules.NEAREST_LIVING_ENTITY, entity);
    }
}

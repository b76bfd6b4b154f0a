// Stand-in for Minecraft's MobSpawnSettings: only the members this mod uses.
package net.minecraft.world.level.biome;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.util.random.WeightedList;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class MobSpawnSettings {
    private final float creatureGenerationProbability;
    private final Map<MobCategory, WeightedList<SpawnerData>> spawners;
    private final Map<EntityType<?>, MobSpawnCost> mobSpawnCosts;

    MobSpawnSettings(float creatureGenerationProbability, Map<MobCategory, WeightedList<SpawnerData>> spawners, Map<EntityType<?>, MobSpawnCost> mobSpawnCosts) {
        this.creatureGenerationProbability = creatureGenerationProbability;
        this.spawners = spawners;
        this.mobSpawnCosts = mobSpawnCosts;
    }

    public static class Builder {
        /**
         * Starts empty here, so built settings hold lists only for categories given to addSpawn;
         * Minecraft's builder starts with every MobCategory, so each category gets a list there,
         * possibly empty.
         */
        private final Map<MobCategory, WeightedList.Builder<SpawnerData>> spawnsByCategory = new LinkedHashMap<>();
        private final Map<EntityType<?>, MobSpawnCost> mobSpawnCosts = new HashMap<>();
        private float creatureGenerationProbability = 0.1F;

        public Builder addSpawn(MobCategory category, int weight, SpawnerData data) {
            spawnsByCategory.computeIfAbsent(category, key -> WeightedList.builder()).add(data, weight);
            return this;
        }

        public Builder addMobCharge(EntityType<?> type, double charge, double energyBudget) {
            mobSpawnCosts.put(type, new MobSpawnCost(energyBudget, charge));
            return this;
        }

        public Builder creatureGenerationProbability(float probability) {
            this.creatureGenerationProbability = probability;
            return this;
        }

        public MobSpawnSettings build() {
            Map<MobCategory, WeightedList<SpawnerData>> spawners = new LinkedHashMap<>();
            spawnsByCategory.forEach((category, builder) -> spawners.put(category, builder.build()));
            return new MobSpawnSettings(creatureGenerationProbability, spawners, Map.copyOf(mobSpawnCosts));
        }
    }

    public record MobSpawnCost(double energyBudget, double charge) {
    }

    public record SpawnerData(EntityType<?> type, IntProvider count) {
    }
}

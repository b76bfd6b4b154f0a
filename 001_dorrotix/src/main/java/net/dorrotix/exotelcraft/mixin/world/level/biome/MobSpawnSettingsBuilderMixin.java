/*
 * Adds two ways to edit a MobSpawnSettings.Builder's spawn list for one category: one empties the
 * list and the other appends a weighted entry. Both create the category's list on first use and
 * return the builder so calls can be chained.
 */
package net.dorrotix.exotelcraft.mixin.world.level.biome;

import java.util.Map;

import net.dorrotix.exotelcraft.MobSpawnBuilderAccessor;
import net.dorrotix.exotelcraft.WeightedListBuilderAccess;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = MobSpawnSettings.Builder.class, priority = 1)
public class MobSpawnSettingsBuilderMixin implements MobSpawnBuilderAccessor {
	@Shadow @Final private Map<MobCategory, WeightedList.Builder<MobSpawnSettings.SpawnerData>> spawnsByCategory;

	/**
	 * Empties the category's list, creating an empty one if there was none, and returns the
	 * builder itself. Spawns added to this category afterwards start from nothing.
	 */
	@Override
	public MobSpawnSettings.Builder getSpawnBuilder(MobCategory mobCategory) {
		((WeightedListBuilderAccess)spawnsByCategory.computeIfAbsent(mobCategory, key -> WeightedList.builder())).clear();
		return (MobSpawnSettings.Builder) (Object) this;
	}

	@Override
	public MobSpawnSettings.Builder addSpawn(MobCategory mobCategory, int weight, MobSpawnSettings.SpawnerData spawnerData) {
		// computeIfAbsent gives a category with no list an empty one before the entry is added, so
		// the first addSpawn for a category does not fail.
		this.spawnsByCategory
				.computeIfAbsent(mobCategory, key -> WeightedList.builder())
				.add(spawnerData, weight);
		return (MobSpawnSettings.Builder) (Object) this;
	}
}

/*
 * Lets a finished MobSpawnSettings be turned back into a fresh Builder carrying the same spawn
 * data, so code reaching it through MobSpawnSettingsAccess can edit a copy and build a new
 * instance.
 */
package net.dorrotix.exotelcraft.mixin.world.level.biome;

import java.util.Map;

import net.dorrotix.exotelcraft.MobSpawnSettingsAccess;
import net.minecraft.util.random.Weighted;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = MobSpawnSettings.class,priority = 1)
public class MobSpawnSettingsMixin implements MobSpawnSettingsAccess {
	@Shadow
	@Final
	private float creatureGenerationProbability;
	@Shadow
	@Final
	private Map<MobCategory, WeightedList<MobSpawnSettings.SpawnerData>> spawners;
	@Shadow
	@Final
	private Map<EntityType<?>, MobSpawnSettings.MobSpawnCost> mobSpawnCosts;

	/**
	 * Copies the data in three passes: the creature probability, then one addSpawn call per
	 * weighted entry in each category, then one addMobCharge call per entity cost. For example, a
	 * category holding entries weighted 10 and 5 gives two addSpawn calls with weights 10 and 5.
	 * The shadowed maps are only read, so this instance is unchanged.
	 */
	@Override
	public MobSpawnSettings.Builder asBuilder() {
		MobSpawnSettings.Builder builder = new MobSpawnSettings.Builder().creatureGenerationProbability(this.creatureGenerationProbability);

		for(Map.Entry<MobCategory, WeightedList<MobSpawnSettings.SpawnerData>> entry : this.spawners.entrySet()) {
			for(Weighted<MobSpawnSettings.SpawnerData> weighted : entry.getValue().unwrap()) {
				builder.addSpawn(entry.getKey(), weighted.weight(), weighted.value());
			}
		}

		for(Map.Entry<EntityType<?>, MobSpawnSettings.MobSpawnCost> costEntry : this.mobSpawnCosts.entrySet()) {
			builder.addMobCharge(costEntry.getKey(), costEntry.getValue().charge(), costEntry.getValue().energyBudget());
		}

		return builder;
	}
}

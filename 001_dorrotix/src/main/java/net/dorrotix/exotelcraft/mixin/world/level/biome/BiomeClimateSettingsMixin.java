package net.dorrotix.exotelcraft.mixin.world.level.biome;

import net.dorrotix.exotelcraft.BuilderProvider;
import net.dorrotix.exotelcraft.ClimateSettingsBuilders;
import net.minecraft.world.level.biome.Biome;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Lets a biome's climate settings be turned back into a builder, as BiomeMixin.asBuilder does for each part.
 */
@Mixin(Biome.ClimateSettings.class)
public abstract class BiomeClimateSettingsMixin implements BuilderProvider {
	@Override
	public ClimateSettingsBuilders.ClimateSettingsBuilder asBuilder() {
		// The cast through Object is needed because this class is not a ClimateSettings subtype in
		// source; at run time this is the settings record.
		Biome.ClimateSettings self = (Biome.ClimateSettings) (Object) this;
		return new ClimateSettingsBuilders.ClimateSettingsBuilder().setHasPrecipitation(self.hasPrecipitation())
				.setTemperature(self.temperature()).setTemperatureModifier(self.temperatureModifier()).setDownfall(self.downfall());
	}
}

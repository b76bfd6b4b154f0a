/*
 * Collects a biome's climate values through chained setters and turns them into a vanilla
 * Biome.ClimateSettings record. Each setter returns the same builder so calls can be chained, and
 * each getter reads back whatever was last set.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.biome.Biome;

public class BiomeClimate {
	public static class Builder {
		/**
		 * Defaults to NONE, while precipitation, temperature and downfall start at false and 0
		 * unless set.
		 */
		private Biome.TemperatureModifier temperatureModifier = Biome.TemperatureModifier.NONE;

		public Builder setPrecipitation(boolean value) {
			precipitation = value;
			return this;
		}

		private boolean precipitation;

		public boolean getPrecipitation() {
			return precipitation;
		}

		public Builder setDownfall(float value) {
			downfall = value;
			return this;
		}

		public Builder setTemperatureModifier(Biome.TemperatureModifier value) {
			temperatureModifier = value;
			return this;
		}

		private float downfall;

		/**
		 * Reads the fields at call time, so setters called afterwards do not change a record
		 * already built.
		 */
		Biome.ClimateSettings buildClimateSettings() {
			return new Biome.ClimateSettings(precipitation, temperature, temperatureModifier, downfall);
		}

		public float getDownfall() {
			return downfall;
		}

		public Builder setTemperature(float value) {
			temperature = value;
			return this;
		}

		public float getTemperature() {
			return temperature;
		}

		public Biome.TemperatureModifier getTemperatureModifier() {
			return temperatureModifier;
		}

		private float temperature;

	}
}

/*
 * Collects biome climate values in a mutable builder and turns them into a Biome.ClimateSettings
 * record. Each setter stores one value and returns the same builder, so calls chain in any order.
 * build reads whatever is stored at the moment it is called.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.biome.Biome;

public class ClimateSettingsBuilders {
    public static class ClimateSettingsBuilder{
        private boolean precipitation;
        private float temperature;
        /**
         * Defaults to NONE so a builder that never calls setTemperatureModifier still passes a
         * non-null modifier, while precipitation and the floats fall back to false and 0.
         */
        private Biome.TemperatureModifier temperatureModifier = Biome.TemperatureModifier.NONE;
        private float downfall;
        public ClimateSettingsBuilder(){}
        public ClimateSettingsBuilder setHasPrecipitation(boolean hasPrecipitation){
            precipitation = hasPrecipitation;
            return this;
        }
        public boolean hasPrecipitation(){
            return precipitation;
        }
        public ClimateSettingsBuilder setTemperature(float temperature){
            this.temperature = temperature;
            return this;
        }
        public float getTemperature(){
            return temperature;
        }
        public ClimateSettingsBuilder setTemperatureModifier(Biome.TemperatureModifier temperatureModifier){
            this.temperatureModifier = temperatureModifier;
            return this;
        }
        public Biome.TemperatureModifier getTemperatureModifier(){
            return this.temperatureModifier;
        }
        public ClimateSettingsBuilder setDownfall(float downfall){
            this.downfall = downfall;
            return this;
        }
        public float getDownfall(){
            return downfall;
        }
        /**
         * Package-private, so only this package can produce settings; each call creates a new
         * record from the current field values.
         */
        Biome.ClimateSettings build(){
            return new Biome.ClimateSettings(precipitation, temperature, temperatureModifier, downfall);
        }
    }
}

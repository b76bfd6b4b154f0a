// Stand-in for Minecraft's Biome: only the members this mod uses.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFixedCodec;
import net.minecraft.world.attribute.EnvironmentAttributeMap;

public class Biome {
    public static final Codec<Biome> DIRECT_CODEC = null;
    public static final Codec<Holder<Biome>> CODEC = RegistryFixedCodec.create(Registries.BIOME);
    public BiomeGenerationSettings generationSettings;
    private final BiomeSpecialEffects specialEffects;

    /**
     * Only generation settings and effects are kept; climate, attributes and mob settings are
     * discarded.
     */
    public Biome(ClimateSettings climateSettings, EnvironmentAttributeMap attributes, BiomeSpecialEffects specialEffects, BiomeGenerationSettings generationSettings, MobSpawnSettings mobSettings) {
        this.generationSettings = generationSettings;
        this.specialEffects = specialEffects;
    }


    public BiomeGenerationSettings getGenerationSettings() { return generationSettings; }
    public BiomeSpecialEffects getSpecialEffects() { return specialEffects; }
    /**
     * Always false, whereas Minecraft decides from the biome's temperature.
     */
    public boolean coldEnoughToSnow(BlockPos pos, int seaLevel) { return false; }

    public record ClimateSettings(boolean hasPrecipitation, float temperature, TemperatureModifier temperatureModifier, float downfall) {
    }

    public enum TemperatureModifier {
        NONE,
        FROZEN
    }
}

// Stand-in for Minecraft's ProbabilityFeatureConfiguration: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;

public class ProbabilityFeatureConfiguration implements FeatureConfiguration {
    public static final Codec<ProbabilityFeatureConfiguration> CODEC = Codec.floatRange(0.0F, 1.0F).fieldOf("probability").xmap(ProbabilityFeatureConfiguration::new, config -> config.probability).codec();
    public final float probability;

    public ProbabilityFeatureConfiguration(float probability) {
        this.probability = probability;
    }
}

// Stand-in for Minecraft's WorldDataConfiguration: only the members this mod uses.
package net.minecraft.world.level;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import net.minecraft.resources.Identifier;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.flag.FeatureFlags;

public record WorldDataConfiguration(DataPackConfig dataPacks, FeatureFlagSet enabledFeatures) {
    /**
     * Decoding ignores the listed names and yields the vanilla set; Minecraft turns each name into
     * a flag.
     */
    private static final Codec<FeatureFlagSet> FEATURES_CODEC = Identifier.CODEC.listOf().xmap(names -> FeatureFlags.VANILLA_SET, set -> List.copyOf(FeatureFlags.REGISTRY.toNames(set)));
    public static final Codec<WorldDataConfiguration> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        DataPackConfig.CODEC.fieldOf("DataPacks").forGetter(WorldDataConfiguration::dataPacks),
        FEATURES_CODEC.fieldOf("enabled_features").forGetter(WorldDataConfiguration::enabledFeatures)).apply(instance, WorldDataConfiguration::new));
}

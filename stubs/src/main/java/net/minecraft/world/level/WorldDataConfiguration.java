// Stand-in for Minecraft's WorldDataConfiguration: only the members this mod uses.
package net.minecraft.world.level;

import com.mojang.serialization.Codec;
import net.minecraft.world.flag.FeatureFlagSet;

public record WorldDataConfiguration(DataPackConfig dataPacks, FeatureFlagSet enabledFeatures) {
    public static final Codec<WorldDataConfiguration> CODEC = null;
}

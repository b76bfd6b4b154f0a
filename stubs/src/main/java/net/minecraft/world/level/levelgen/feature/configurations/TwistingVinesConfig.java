// Stand-in for Minecraft's TwistingVinesConfig: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;

public record TwistingVinesConfig(int spreadWidth, int spreadHeight, int maxHeight) implements FeatureConfiguration {
    public static final Codec<TwistingVinesConfig> CODEC = null;
}

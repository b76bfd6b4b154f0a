// Stand-in for Minecraft's TwistingVinesConfig: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record TwistingVinesConfig(int spreadWidth, int spreadHeight, int maxHeight) implements FeatureConfiguration {
    /**
     * Plain Codec.INT accepts zero and negatives here; Minecraft requires positive values.
     */
    public static final Codec<TwistingVinesConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        Codec.INT.fieldOf("spread_width").forGetter(TwistingVinesConfig::spreadWidth),
        Codec.INT.fieldOf("spread_height").forGetter(TwistingVinesConfig::spreadHeight),
        Codec.INT.fieldOf("max_height").forGetter(TwistingVinesConfig::maxHeight)).apply(instance, TwistingVinesConfig::new));
}

// Stand-in for Minecraft's HeightProvider: only the members this mod uses.
package net.minecraft.world.level.levelgen.heightproviders;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.world.level.levelgen.VerticalAnchor;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.WorldGenerationContext;

public abstract class HeightProvider {
    /**
     * Handles only UniformHeight here; Minecraft's codec dispatches on the provider type.
     */
    public static final Codec<HeightProvider> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        VerticalAnchor.CODEC.fieldOf("min_inclusive").forGetter(h -> ((UniformHeight) h).minInclusive),
        VerticalAnchor.CODEC.fieldOf("max_inclusive").forGetter(h -> ((UniformHeight) h).maxInclusive)).apply(instance, UniformHeight::of));

    public abstract int sample(RandomSource random, WorldGenerationContext context);
}

/*
 * Mixin accessor that reads ChunkGenerator's per-step feature supplier; with no name given, the
 * field name featuresPerStep is taken from the getter name.
 */
package net.dorrotix.exotelcraft.mixin.access;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.level.biome.FeatureSorter;
import net.minecraft.world.level.chunk.ChunkGenerator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ChunkGenerator.class)
public interface AccessorChunkGenerator {
    @Accessor
    Supplier<List<FeatureSorter.StepFeatureData>> getFeaturesPerStep();
}

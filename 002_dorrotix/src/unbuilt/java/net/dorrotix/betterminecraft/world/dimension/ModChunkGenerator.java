/*
 * Defines a noise-based chunk generator that adds no generation logic of its own, only a record
 * codec for its four constructor values and a method that makes a reseeded copy. Decoding builds
 * an instance through the constructor, and encoding uses the codec getters to read the same four
 * values back.
 */
package net.dorrotix.betterminecraft.world.dimension;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.RegistryLookupCodec;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class ModChunkGenerator extends NoiseBasedChunkGenerator {
    /**
     * The four fields must stay in the constructor's parameter order, since apply passes them by
     * position to ModChunkGenerator::new.
     */
    public static final Codec<ModChunkGenerator> CODEC = RecordCodecBuilder.create((instance) -> {
        return instance.group(RegistryLookupCodec.m_135622_(Registry.f_194568_).forGetter((chunkGenerator) -> {
            return chunkGenerator.f_188604_;
        }), BiomeSource.f_47888_.fieldOf("biome_source").forGetter((chunkGenerator) -> {
            return chunkGenerator.f_62137_;
        }), Codec.LONG.fieldOf("seed").orElseGet(Seed::giveMeSeed).forGetter((chunkGenerator) -> {
            return chunkGenerator.f_64333_;
        }),NoiseGeneratorSettings.f_64431_.fieldOf("settings").forGetter((chunkGenerator) -> {
            return chunkGenerator.f_64318_;
        })).apply(instance, instance.stable(ModChunkGenerator::new));
    });

    public ModChunkGenerator(Registry<NormalNoise.NoiseParameters> noiseParameters, BiomeSource biomeSource, long seed, Supplier<NoiseGeneratorSettings> noiseGeneratorSettings) {
        super(noiseParameters, biomeSource, seed, noiseGeneratorSettings);
    }

    /**
     * Returns this class's CODEC in place of the parent's codec.
     */
    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    // Copy of this generator using the given seed
    @Override
    public ChunkGenerator m_6819_(long seed) {
        // Keeps the noise registry and settings, and hands the new seed both to the biome source
        // call and to the constructor.
        return new ModChunkGenerator(this.f_188604_, this.f_62137_.m_7206_(seed), seed, this.f_64318_);
    }
}

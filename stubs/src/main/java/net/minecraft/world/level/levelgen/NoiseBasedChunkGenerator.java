// Stand-in for Minecraft's NoiseBasedChunkGenerator: only the members this mod uses.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class NoiseBasedChunkGenerator extends ChunkGenerator {
    /**
     * This codec is null in this stub, unlike Minecraft, which has a working codec for this
     * generator.
     */
    public static final MapCodec<NoiseBasedChunkGenerator> CODEC = null;
    private final Holder<NoiseGeneratorSettings> settings;

    public NoiseBasedChunkGenerator(BiomeSource biomeSource, Holder<NoiseGeneratorSettings> settings) {
        super(biomeSource);
        this.settings = settings;
    }

    public Holder<NoiseGeneratorSettings> generatorSettings() { return settings; }
}

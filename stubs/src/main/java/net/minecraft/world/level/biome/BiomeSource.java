// Stand-in for Minecraft's BiomeSource: only the members this mod uses.
package net.minecraft.world.level.biome;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.levelgen.RandomState;

public class BiomeSource implements BiomeResolver {
    public static final Codec<BiomeSource> CODEC = BuiltInRegistries.BIOME_SOURCE.byNameCodec().dispatch(BiomeSource::codec, Function.identity());
    private Set<Holder<Biome>> possibleBiomes;

    protected MapCodec<? extends BiomeSource> codec() { return null; }
    protected Stream<Holder<Biome>> collectPossibleBiomes() { return Stream.empty(); }

    public Set<Holder<Biome>> possibleBiomes() {
        if (possibleBiomes == null) possibleBiomes = collectPossibleBiomes().collect(Collectors.toSet());
        return possibleBiomes;
    }

    /**
     * Null here, where Minecraft's subclasses resolve the biome; getBiomesWithin is always empty
     * and both findClosestBiome3d overloads give null.
     */
    public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler) { return null; }
    public Set<Holder<Biome>> getBiomesWithin(int x, int y, int z, int radius, Climate.Sampler sampler) { return Set.of(); }
    public Pair<BlockPos, Holder<Biome>> findClosestBiome3d(BlockPos pos, int radius, int horizontalStep, int verticalStep, Predicate<Holder<Biome>> predicate, Climate.Sampler sampler, LevelReader level) { return null; }
    public Pair<BlockPos, Holder<Biome>> findClosestBiome3d(BlockPos pos, int radius, int horizontalStep, int verticalStep, Predicate<Holder<Biome>> predicate, RandomState randomState, LevelReader level) { return null; }
    public void addDebugInfo(List<String> info, BlockPos pos, Climate.Sampler sampler) {}
}

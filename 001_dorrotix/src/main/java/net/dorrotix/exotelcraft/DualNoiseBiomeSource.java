/*
 * Builds two biome samplers from two NBT compounds, a main one and a secondary one, and routes
 * lookups between them. getNoiseBiome reads from the secondary sampler, while sampleBiome, spawn,
 * fallback, quart and region lookups read from the main one. setSeed creates both samplers and
 * must run before any lookup, because until then the sampler fields are null. findClosestBiome3d
 * scans the chunk generator handed in through applyBuildContext, or defers to the parent when
 * there is none. The codec stores the two compounds under field names taken from a static string
 * table, and the possible biomes come from both samplers together.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.QuartPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.RegistryOps;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.Mth;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.RandomState;

public class DualNoiseBiomeSource extends StubBiomeSource2 {
    public static final MapCodec<DualNoiseBiomeSource> CODEC;
    private final HolderGetter<Biome> biomeRegistry;
    private final CompoundTag mainSettings;
    private final CompoundTag secondarySettings;
    /**
     * The samplers are replaced on each setSeed call. The main loader is chosen by the registry
     * instance name, and the secondary loader by the type read from the secondary compound.
     */
    private BiomeSource2 mainSampler;
    private BiomeSource2 secondarySampler;
    /**
     * Stays null until applyBuildContext runs, and findClosestBiome3d checks it before use.
     */
    private ExotelChunkGenerator noiseSource;
    /**
     * Entries 0 and 1 become the codec field names for the main and secondary compounds.
     */
    private static String[] encodedStrings;

    public DualNoiseBiomeSource(HolderGetter<Biome> holderGetter, CompoundTag compoundTag, CompoundTag compoundTag2) {
        this.biomeRegistry = holderGetter;
        this.mainSettings = compoundTag;
        this.secondarySettings = compoundTag2;
    }

    @Override
    public void setSeed(long l) {
        SettingsData.fromNbt(this.mainSettings);
        ParticlePreset particlePreset = ParticlePreset.fromNbt(this.secondarySettings);
        // Both samplers receive the world seed l, so each new seed gives fresh sampler instances.
        this.mainSampler = WorldgenTypes.NBT_LOADER_KEY.get2(ModMapRegistry.getInstance().name).apply(this.mainSettings, this.biomeRegistry, l);
        this.secondarySampler = WorldgenTypes.NBT_BIOME_LOADER_KEY.get2(particlePreset.type).apply(this.secondarySettings, this.biomeRegistry, l);
    }

    @Override
    public Holder<Biome> sampleBiome(int i, int j, int k) {
        return this.mainSampler.getNoiseBiome2(i, j, k);
    }

    @Override
    public Pair<BlockPos, Holder<Biome>> findClosestBiome3d(BlockPos blockPos, int i, int j, int k, Predicate<Holder<Biome>> predicate, RandomState randomState, LevelReader levelReader) {
        if (noiseSource == null) {
            return super.findClosestBiome3d(blockPos, i, j, k, predicate, randomState, levelReader);
        }
        // When no possible biome passes the predicate, the method returns null without scanning
        // anything.
        Set<Holder<Biome>> set = possibleBiomes().stream().filter(predicate).collect(Collectors.toUnmodifiableSet());
        if (set.isEmpty()) {
            return null;
        } else {
            // l is the number of spiral rings: the search radius divided by the step j and
            // floored. For example, radius 6400 with step 32 gives 200 rings, and each ring offset
            // is multiplied back by j to get block coordinates.
            int l = Math.floorDiv(i, j);
            // Candidate heights lie between minY+1 and maxY, spaced k apart and ordered outward
            // from the start Y, so nearer heights are tried first.
            int[] is = Mth.outFromOrigin(blockPos.getY(), levelReader.getMinY() + 1, levelReader.getMaxY(), k).toArray();

            for(BlockPos.MutableBlockPos mutableBlockPos : BlockPos.spiralAround(BlockPos.ZERO, l, Direction.EAST, Direction.SOUTH)) {
                int m = blockPos.getX() + mutableBlockPos.getX() * j;
                int n = blockPos.getZ() + mutableBlockPos.getZ() * j;
                // QuartPos.fromBlock is a shift right by 2. Block x 100 becomes quart 25, and -5
                // becomes -2.
                int o = QuartPos.fromBlock(m);
                int p = QuartPos.fromBlock(n);

                for(int q : is) {
                    int r = QuartPos.fromBlock(q);
                    // The biome is read from the generator's helper at the DEFAULT stage, not from
                    // either sampler.
                    Holder<Biome> holder = this.noiseSource.getBiomeHelper().getBiome(o, r, p, BiomeStageHandler.BiomeStage.DEFAULT);
                    if (set.contains(holder)) {
                        // The first hit wins: inner rings come before outer ones, and within a
                        // column, heights nearer the start come first.
                        return Pair.of(new BlockPos(m, q, n), holder);
                    }
                }
            }

            return null;
        }
    }

    @Override
    public Holder<Biome> getSpawnBiome(int i, int j, int k) {
        // A NoiseBiomeSampler answers through getNoiseBiome, and any other sampler through
        // getNoiseBiome2.
        return this.mainSampler instanceof NoiseBiomeSampler ? ((NoiseBiomeSampler)this.mainSampler).getNoiseBiome(i, j, k) : this.mainSampler.getNoiseBiome2(i, j, k);
    }

    @Override
    public Holder<Biome> getFallbackBiome(int i, int j, int k) {
        return this.mainSampler instanceof NoiseBiomeSampler ? ((NoiseBiomeSampler)this.mainSampler).sampleBiome(i, j, k) : this.mainSampler.getNoiseBiome2(i, j, k);
    }

    @Override
    public Holder<Biome> getNoiseBiome(int i, int j, int k) {
        return this.secondarySampler.getNoiseBiome2(i, j, k);
    }

    // Takes block coordinates; the fallback converts them to quart coordinates
    public Holder<Biome> sampleQuartBiome(int i, int j, int k) {
        // A BiomeSupplier receives the coordinates unchanged. Otherwise the arithmetic shift
        // floors them, so block (17, 64, -5) becomes quart (4, 16, -2).
        return this.mainSampler instanceof BiomeSupplier ? ((BiomeSupplier)this.mainSampler).getBiome(i, j, k) : this.mainSampler.getNoiseBiome2(i >> 2, j >> 2, k >> 2);
    }

    @Override
    public Holder<Biome> getBiomeInRegion(WorldGenRegion worldGenRegion, BlockPos blockPos) {
        // A main sampler that is not a BiomeSupplier defers to the biome the region already holds
        // at that position.
        return this.mainSampler instanceof BiomeSupplier ? ((BiomeSupplier)this.mainSampler).getBiome(blockPos.getX(), blockPos.getY(), blockPos.getZ()) : worldGenRegion.getBiome(blockPos);
    }

    @Override
    public void applyBuildContext(ExotelChunkGenerator exotelChunkGenerator) {
        this.noiseSource = exotelChunkGenerator;
    }

    public BiomeSource2 getMainSampler() {
        return this.mainSampler;
    }

    public BiomeSource2 getSecondarySampler() {
        return this.secondarySampler;
    }

    @Override
    public CompoundTag writeSettings() {
        // Returns the held compound object itself, so changes made by a caller show up in this
        // source.
        return this.mainSettings;
    }

    public CompoundTag getSecondarySettings() {
        return this.secondarySettings;
    }

    @Override
    public MapCodec<? extends BiomeSource> codec() {
        return CODEC;
    }

    @Override
    public Stream<Holder<Biome>> collectPossibleBiomes() {
        ParticlePreset particlePreset = ParticlePreset.fromNbt(this.secondarySettings);
        // Builds separate samplers with a fixed seed, not the world seed, so biomes can be listed
        // before setSeed has run. Biomes found in both lists are kept twice.
        BiomeSource2 biomeSource2 = WorldgenTypes.NBT_LOADER_KEY.get2(ModMapRegistry.getInstance().name).apply(this.mainSettings, this.biomeRegistry, 0xe078614595286761L ^ 0xe078614595286761L);
        BiomeSource2 biomeSourceBase = WorldgenTypes.NBT_BIOME_LOADER_KEY.get2(particlePreset.type).apply(this.secondarySettings, this.biomeRegistry, 0xca57bf4df9a73c1cL ^ 0xca57bf4df9a73c1cL);
        List<Holder<Biome>> list;
        (list = new ArrayList()).addAll(biomeSource2.getPossibleBiomes());
        list.addAll(biomeSourceBase.getPossibleBiomes());
        return list.stream();
    }

    // Decodes an entry of the string table in place
    private static String decodeString(char[] chars, long l, int i) {
        // Each character's key mixes its index with state carried over from earlier characters, so
        // an entry has to be processed whole and in order.
        int j = i;

        for(int k = 0; k < chars.length; ++k) {
            int m = k * 1850440538;
            int n = j ^ (int)l;
            j = Integer.rotateLeft(j, 3) ^ m;
            l ^= (long)k;
            chars[k] ^= n ^ ~k;
        }

        return new String(chars);
    }

    private static void fillStrings() {
        encodedStrings[0] = decodeString("".toCharArray(), 0xc3974e454407a1a1L ^ 0x16d79e4265abbccfL, 959726502);
        encodedStrings[1] = decodeString("".toCharArray(), 0x6ac6f4e60a758e8cL ^ 0x122accea98043e62L, 366658917);
    }

    private static void initStrings() {
        // The table has to exist and be filled before CODEC is built below, because the field
        // names are read from it at that point. The order of the static block guarantees this.
        encodedStrings = new String[2];
        fillStrings();
    }

    static {
        initStrings();
        // The biome getter comes from the registry ops. The two compound fields write back the
        // held compounds, and decoding calls the three-argument constructor.
        CODEC = RecordCodecBuilder.mapCodec((instance) -> instance.group(RegistryOps.retrieveGetter(Registries.BIOME), CompoundTag.CODEC.fieldOf(encodedStrings[0]).forGetter((source) -> source.mainSettings), CompoundTag.CODEC.fieldOf(encodedStrings[1]).forGetter((source) -> source.secondarySettings)).apply(instance, instance.stable(DualNoiseBiomeSource::new)));
    }
}

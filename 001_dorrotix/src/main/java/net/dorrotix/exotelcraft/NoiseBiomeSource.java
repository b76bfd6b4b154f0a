/*
 * Merges two biome sources, each built from its own NBT tag by a loader picked from a registry.
 * The primary source answers sampling, spawn, fallback, block-coordinate and region lookups, and
 * the secondary answers getNoiseBiome. setSeed must run before any of these, since both sources
 * stay null until then. The nearest-biome search uses the generator passed to applyBuildContext
 * and defers to the superclass until one is given. The codec stores the biome getter and both
 * tags.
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

public class NoiseBiomeSource extends StubBiomeSource2 {
    public static final MapCodec<NoiseBiomeSource> CODEC;
    private final HolderGetter<Biome> biomeGetter;
    private final CompoundTag firstSettings;
    private final CompoundTag secondSettings;
    /**
     * Both sources are null until setSeed builds them.
     */
    private BiomeSource2 primarySource;
    private BiomeSource2 secondarySource;
    /**
     * Null until applyBuildContext runs; findClosestBiome3d checks it.
     */
    private ExotelChunkGenerator sampler;
    private static String[] strings;

    public NoiseBiomeSource(HolderGetter<Biome> biomeGetter, CompoundTag firstSettings, CompoundTag secondSettings) {
        this.biomeGetter = biomeGetter;
        this.firstSettings = firstSettings;
        this.secondSettings = secondSettings;
    }

    @Override
    public void setSeed(long seed) {
        // The second tag is parsed once to read its type, which chooses the loader, and is then
        // passed whole to that loader.
        ParticlePreset seedData = ParticlePreset.fromNbt(this.secondSettings);
        // The primary loader is chosen by the map registry instance's name, not by anything in the
        // first tag.
        primarySource = WorldgenTypes.NBT_LOADER_KEY.get2(ModMapRegistry.getInstance().name).apply(firstSettings,biomeGetter,seed);
        secondarySource = WorldgenTypes.NBT_BIOME_LOADER_KEY.get2(seedData.type).apply(secondSettings,biomeGetter,seed);
    }

    @Override
    public Holder<Biome> sampleBiome(int quartX, int quartY, int quartZ) {
        return primarySource.getNoiseBiome2(quartX, quartY, quartZ);
    }

    @Override
    public Pair<BlockPos, Holder<Biome>> findClosestBiome3d(BlockPos pos, int searchRadius, int horizontalStep, int verticalStep, Predicate<Holder<Biome>> biomePredicate, RandomState randomState, LevelReader level) {
        if (sampler == null) return super.findClosestBiome3d(pos, searchRadius, horizontalStep, verticalStep, biomePredicate, randomState, level);
        // If no known biome matches the predicate, the search returns null without sampling any
        // position.
        Set<Holder<Biome>> candidates = this.possibleBiomes().stream().filter(biomePredicate).collect(Collectors.toUnmodifiableSet());
        if (candidates.isEmpty()) {
            return null;
        } else {
            // The radius is counted in steps, so a searchRadius of 64 with a step of 8 gives 8
            // rings whose offsets are scaled back by 8 blocks.
            int radius = Math.floorDiv(searchRadius, horizontalStep);
            int[] ys = Mth.outFromOrigin(pos.getY(), level.getMinY() + 1, level.getMaxY(), verticalStep).toArray();

            // The spiral starts at the centre and moves outward, and each column tests every y
            // before moving on, so nearer columns are checked first.
            for (BlockPos.MutableBlockPos offset : BlockPos.spiralAround(BlockPos.ZERO, radius, Direction.EAST, Direction.SOUTH)) {
                int x = pos.getX() + offset.getX() * horizontalStep;
                int z = pos.getZ() + offset.getZ() * horizontalStep;
                // Converts block coordinates to quart coordinates by shifting right two bits:
                // block 13 becomes 3 and block -1 becomes -1.
                int quartX = QuartPos.fromBlock(x);
                int quartZ = QuartPos.fromBlock(z);

                for (int y : ys) {
                    int quartY = QuartPos.fromBlock(y);
                    // Reads the generator's final-stage biome, not the primary or secondary
                    // source.
                    Holder<Biome> holder = sampler.getBiomeHelper().getBiome(quartX, quartY, quartZ, BiomeStageHandler.BiomeStage.FINAL);
                    if (candidates.contains(holder)) {
                        // The returned position is the sampled block position, not one aligned to
                        // a quart.
                        return Pair.of(new BlockPos(x, y, z), holder);
                    }
                }
            }

            return null;
        }
    }

    @Override
    public Holder<Biome> getSpawnBiome(int quartX, int quartY, int quartZ) {
        // Uses the sampler's own getNoiseBiome when the primary is a NoiseBiomeSampler, and
        // otherwise its getNoiseBiome2.
        return (primarySource instanceof NoiseBiomeSampler ? ((NoiseBiomeSampler) primarySource).getNoiseBiome(quartX, quartY, quartZ) : primarySource.getNoiseBiome2(quartX, quartY, quartZ));
    }

    @Override
    public Holder<Biome> getFallbackBiome(int quartX, int quartY, int quartZ) {
        return (primarySource instanceof NoiseBiomeSampler ? ((NoiseBiomeSampler) primarySource).sampleBiome(quartX, quartY, quartZ) : primarySource.getNoiseBiome2(quartX, quartY, quartZ));
    }

    @Override
    public Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ) {
        // This is the only query that uses the secondary source.
        return secondarySource.getNoiseBiome2(quartX,quartY,quartZ);
    }

    // Takes block coordinates; the fallback converts them to quart coordinates.
    public Holder<Biome> getNoiseBiome2(int x, int y, int z) {
        // A BiomeSupplier receives raw block coordinates; the shift floors, so x 37 gives 9 and x
        // -5 gives -2.
        return primarySource instanceof BiomeSupplier queryable ? queryable.getBiome(x,y,z) : primarySource.getNoiseBiome2(x >> 2,y >> 2,z >> 2);
    }

    @Override
    public Holder<Biome> getBiomeInRegion(WorldGenRegion region, BlockPos pos) {
        // Without a BiomeSupplier, the region's own biome lookup answers instead of the sources.
        return primarySource instanceof BiomeSupplier queryable ? queryable.getBiome(pos.getX(),pos.getY(),pos.getZ()) : region.getBiome(pos);
    }

    @Override
    public void applyBuildContext(ExotelChunkGenerator generator) {
        sampler = generator;
    }

    public BiomeSource2 getPrimarySource() {
        return primarySource;
    }

    public BiomeSource2 getSecondarySource() {
        return secondarySource;
    }

    @Override
    public CompoundTag writeSettings() {
        // Only the first tag is written here; the second tag is read through getSecondSettings.
        return this.firstSettings;
    }

    public CompoundTag getSecondSettings() {
        return this.secondSettings;
    }

    @Override
    protected MapCodec<? extends BiomeSource> codec() {
        return CODEC;
    }

    @Override
    protected Stream<Holder<Biome>> collectPossibleBiomes() {
        // Builds separate sources with seed 0, independent of setSeed, and keeps any biome that
        // appears in both lists.
        ParticlePreset seedData = ParticlePreset.fromNbt(this.secondSettings);

        BiomeSource2 first = WorldgenTypes.NBT_LOADER_KEY.get2(ModMapRegistry.getInstance().name).apply(this.firstSettings,biomeGetter,0L);
        BiomeSource2 second = WorldgenTypes.NBT_BIOME_LOADER_KEY.get2(seedData.type).apply(this.secondSettings,biomeGetter,0L);

        List<Holder<Biome>> biomes = new ArrayList<>();
        biomes.addAll(first.getPossibleBiomes());
        biomes.addAll(second.getPossibleBiomes());

        return biomes.stream();
    }

    // Decodes an encoded string constant with a rolling XOR key.
    private static String decrypt(char[] chars, long key, int seed) {
        int mask = seed;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= mask ^ (int) key ^ ~index;
            mask = Integer.rotateLeft(mask, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void initStringsPart() {
        strings[0] = decrypt(""
                .toCharArray(), 0xc316ae59e86a7e63L ^ 0x133b43fc1656c79L, 1605224177);
        strings[1] = decrypt(""
                .toCharArray(), 0xa6a8bf8871b798e1L ^ 0x298bb5b777741cacL, -1903590444);
    }

    private static void initStrings() {
        strings = new String[2];
        initStringsPart();
    }

    static {
        // The strings array must be filled before the codec is built, because the builder reads
        // strings[0] and strings[1] as the field names of the two tags.
        initStrings();
        CODEC = RecordCodecBuilder.mapCodec((instance) -> {
            return instance.group(RegistryOps.retrieveGetter(Registries.BIOME), CompoundTag.CODEC.fieldOf(strings[0]).forGetter((settings) -> {return settings.firstSettings;}), CompoundTag.CODEC.fieldOf(strings[1]).forGetter((settings) -> {return settings.secondSettings;})).apply(instance, instance.stable(NoiseBiomeSource::new));
        });
    }
}

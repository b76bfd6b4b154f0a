/*
 * Serializes two compound tags, a biome config and a settings tag, and turns them into biome
 * lookup objects that answer the world generator's biome queries. The codec's two field names are
 * computed once in a static block, and the constructor only stores the tags. setSeed must run
 * before getNoiseBiome, getBiome, getBiomeByIndex and the other lookups, because it is the only
 * place that assigns source and biomeLayer. onLevelLoad attaches the chunk generator; until it is
 * called, findClosestBiome3d and getBiomesWithin fall back to the superclass. Most lookups
 * delegate to source and use a type check to pick between its specialised and generic methods.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Sets;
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
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.levelgen.Heightmap;

public class CustomBiomeSource extends StubBiomeSource {
    // Codec field names, decoded once at class load
    private static final String[] FIELD_NAMES = new String[2];

    static {
        // Static initializers run in textual order, so this block fills FIELD_NAMES before the
        // CODEC initializer below passes them to fieldOf. Moving it under CODEC would hand fieldOf
        // null names.
        initFieldNames();
    }

    /**
     * Comes from the registry-aware ops during decoding and is passed to every provider factory in
     * setSeed and collectPossibleBiomes.
     */
    private final HolderGetter<Biome> biomeGetter;
    // The compound tag to read
    private final CompoundTag biomeTag;
    private final CompoundTag settingsTag;
    private BiomeSource2 source;
    private ExoticChunkGenerator generator;
    private BiomeProvider biomeLayer;
    /**
     * Decoding needs RegistryOps so that retrieveGetter can supply the biome getter. The two tags
     * are stored under the decoded field names and read back through the getters when encoding.
     */
    public static final MapCodec<CustomBiomeSource> CODEC = RecordCodecBuilder.mapCodec((c) -> c.group(
                    RegistryOps.retrieveGetter(Registries.BIOME),
                    CompoundTag.CODEC.fieldOf(FIELD_NAMES[0]).forGetter(o -> o.biomeTag),
                    CompoundTag.CODEC.fieldOf(FIELD_NAMES[1]).forGetter(o -> o.settingsTag))
            .apply(c, c.stable(CustomBiomeSource::new)));

    public CustomBiomeSource(HolderGetter<Biome> getter, CompoundTag biomeTag, CompoundTag settings) {
        this.biomeGetter = getter;
        this.biomeTag = biomeTag;
        this.settingsTag = settings;
    }

    private static void initFieldNames() {
        char[] first = "".toCharArray();
        FIELD_NAMES[0] = decodeFieldName(first, 0x1409FL, 0xD6AC206D);
        char[] second = "".toCharArray();
        FIELD_NAMES[1] = decodeFieldName(second, 0xC160L, 0x6E5FC090);
    }

    /**
     * XORs each character with a mask recomputed from key, seed and index. After each character,
     * seed is rotated left by the index and key is XORed with it, so every output character
     * depends on its position and the whole key. The output has the same length as the input
     * array, which is changed in place.
     */
    private static String decodeFieldName(char[] chars, long key, int seed) {
        int mask = 0x4289170E ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            mask = index + ((-(mixed ^ offset) * seed) & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xff;
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
        }
        return new String(chars);
    }

    @Override
    protected MapCodec<? extends BiomeSource> codec() {
        return CODEC;
    }

    /**
     * Loads the stored config, then builds the biome source and the biome layer
     * from the tags with the given seed.
     */
    @Override
    public void setSeed(long pSeed) {
        GradeConfig.fromNbt(biomeTag);
        var settings = GradeConfig.fromNbt(settingsTag);
        // Uses the real world seed here, whereas collectPossibleBiomes builds throwaway copies
        // with seed 0.
        this.source = ProviderCreators.BIOME_PROVIDER.get2(BiomeSettings.getInstance().name).apply(biomeTag, biomeGetter, pSeed);
        this.biomeLayer = ProviderCreators.CAVE_BIOME_PROVIDER.get2(settings.name).apply(settingsTag, biomeGetter, pSeed);
    }

    @Override
    protected Stream<Holder<Biome>> collectPossibleBiomes() {
        // Builds fresh providers instead of reading the fields because this can run before setSeed
        // has assigned them. The list is not deduplicated, so a biome offered by both providers
        // appears twice.
        var settings = GradeConfig.fromNbt(settingsTag);
        var biomeSource = ProviderCreators.BIOME_PROVIDER.get2(BiomeSettings.getInstance().name)
                .apply(biomeTag, biomeGetter, 0L);
        var biomeLayer = ProviderCreators.CAVE_BIOME_PROVIDER.get2(settings.name)
                .apply(settingsTag, biomeGetter, 0L);
        List<Holder<Biome>> d = new ArrayList<>();
        d.addAll(biomeSource.getPossibleBiomes());
        d.addAll(biomeLayer.getBiomes());
        return d.stream();
    }

    @Override
    public Pair<BlockPos, Holder<Biome>> findClosestBiome3d(BlockPos center, int interval, int x, int y, Predicate<Holder<Biome>> predicate, Climate.Sampler sampler, LevelReader levelReader) {
        if(generator == null) return super.findClosestBiome3d(center, interval, x, y, predicate, sampler, levelReader);
        Set<Holder<Biome>> possibleBiomes = possibleBiomes().stream().filter(predicate).collect(Collectors.toUnmodifiableSet());
        if (possibleBiomes.isEmpty()) {
            return null;
        } else {
            // The number of spiral rings searched. For example, interval 64 with horizontal step x
            // 8 gives 8 rings.
            int i = Math.floorDiv(interval, x);
            // Y block values ordered outward from the center height and clamped to the level's
            // range, with y as the vertical step.
            int[] yArray = Mth.outFromOrigin(center.getY(), levelReader.getMinY() + 1, levelReader.getMaxY(), y).toArray();

            for(BlockPos.MutableBlockPos mutableBlockPos : BlockPos.spiralAround(BlockPos.ZERO, i, Direction.EAST, Direction.SOUTH)) {
                int offsetX = center.getX() + mutableBlockPos.getX() * x;
                int offsetZ = center.getZ() + mutableBlockPos.getZ() * x;
                // QuartPos.fromBlock divides by 4, so sampling happens on the 4-block biome grid.
                // The returned position keeps the unscaled block coordinates.
                int biomeX = QuartPos.fromBlock(offsetX);
                int biomeZ = QuartPos.fromBlock(offsetZ);

                for(int biomeY : yArray) {
                    int offsetY =QuartPos.fromBlock(biomeY);
                    Holder<Biome> biome = generator.getBiomeInjector().getNoiseBiome(biomeX, offsetY, biomeZ, sampler, BiomeInjection.BiomeInjectionStep.SEARCH);
                    if (possibleBiomes.contains(biome)) {
                        // Returns the first match in spiral-then-height order, so the result is
                        // the nearest ring but not necessarily the nearest block.
                        return Pair.of(new BlockPos(offsetX, biomeY, offsetZ), biome);
                    }
                }
            }

            return null;
        }
    }

    @Override
    public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler) {
        return this.source.getNoiseBiome2(x, y, z);
    }

    @Override
    public Set<Holder<Biome>> getBiomesWithin(int centerX, int centerY, int centerZ, int radius, Climate.Sampler sampler) {
        if(generator == null) return super.getBiomesWithin(centerX, centerY, centerZ, radius, sampler);
        // Converts the block bounds to quart cells. For example, centerX 0 and radius 8 gives minX
        // -2 and maxX 2, so spanX is 5.
        int minX = QuartPos.fromBlock(centerX - radius);
        int minZ = QuartPos.fromBlock(centerZ - radius);
        int maxX = QuartPos.fromBlock(centerX + radius);
        int maxZ = QuartPos.fromBlock(centerZ + radius);
        int spanX = maxX - minX + 1;
        int spanZ = maxZ - minZ + 1;
        Set<Holder<Biome>> set = Sets.newHashSet();

        for (int m = 0; m < spanZ; m++) {
            for (int n = 0; n < spanX; n++) {
                int b = minX + n;
                int c = minZ + m;
                // Shifts back to the block coordinate of the cell's corner so the generator's
                // heightmap can be queried. Each column is sampled only at its ocean-floor height.
                int x = b << 2;
                int z = c << 2;
                int height = generator.getDelegateHeight(x, z, Heightmap.Types.OCEAN_FLOOR_WG);
                set.add(generator.getBiomeInjector().getBiomeAtBlock(x, height, z, sampler, BiomeInjection.BiomeInjectionStep.SEARCH));
            }
        }

        return set;
    }

    public BiomeProvider getBiomeLayer() {
        return biomeLayer;
    }

    @Override
    public void onLevelLoad(ExoticChunkGenerator generator) {
        this.generator = generator;
    }

    @Override
    public Holder<Biome> getBiome(int pX, int pY, int pZ) {
        return this.source instanceof BiomeSupplier b ? b.biomeAt(pX, pY, pZ) : this.source.getNoiseBiome2(pX, pY, pZ);
    }

    @Override
    public Holder<Biome> getBiomeByIndex(int pX, int pY, int pZ) {
        return biomeLayer.getNoiseBiome(pX, pY, pZ);
    }

    public BiomeSource2 getSource() {
        return source;
    }

    public CompoundTag getSettingsTag() {
        return settingsTag;
    }

    @Override
    public CompoundTag saveData() {
        // Returns the stored biome tag itself, not a copy, and leaves out settingsTag.
        return biomeTag;
    }

    @Override
    public Holder<Biome> getBiomeInRegion(int x1, int x2, int x3) {
        return source instanceof BiomeSupplier b ? b.getBiome(x1, x2, x3) : source.getNoiseBiome2(x1, x2, x3);
    }

    @Override
    public Holder<Biome> getBiomeForGeneration(WorldGenRegion level, BlockPos blockPos) {
        return source instanceof BiomeSampler b ? b.getNoiseBiome(blockPos.getX(), blockPos.getY(), blockPos.getZ()) : level.getBiome(blockPos);
    }

    public Holder<Biome> getBiomeAt(int relX, int i, int relZ) {
        // Without a BiomeSampler, block coordinates are reduced to quart coordinates. For example,
        // relX 13 becomes 3.
        return this.source instanceof BiomeSampler b ? b.getNoiseBiome(relX, i, relZ) : this.source.getNoiseBiome2(relX >> 2, QuartPos.fromBlock(i), relZ >> 2);
    }
}

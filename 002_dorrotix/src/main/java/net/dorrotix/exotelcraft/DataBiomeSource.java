/*
 * Biome source that stores two NBT compound tags and builds its working providers from them only
 * when setSeed runs. primaryData goes to the BIOME_PROVIDER factory chosen by the CustomBiome
 * instance's name and becomes noiseSource. secondaryData goes to the CAVE_BIOME_PROVIDER factory
 * chosen by GradeConfig's name and becomes fixedSource. Most lookups delegate to one of these two
 * providers, so they need setSeed first. onLevelLoad supplies an ExoticChunkGenerator;
 * getBiomesWithin and findClosestBiome3d query it when present and otherwise defer to the
 * superclass.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Sets;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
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

public class DataBiomeSource extends StubBiomeSource {
    /**
     * Holds the codec field names; initStrings fills it.
     */
    private static String[] STRINGS = new String[(int) ((long) 369621409 ^ (long) 369621411)];
    private final HolderGetter<Biome> biomeGetter;
    private final CompoundTag primaryData;
    private final CompoundTag secondaryData;

    public static final MapCodec<DataBiomeSource> CODEC;
    static {
        // Must come before building CODEC, because the field names for both tags are read from
        // STRINGS while the codec is built.
        initStrings();
        CODEC = RecordCodecBuilder.mapCodec(instance -> {
            // The group order (biome getter, primary tag, secondary tag) matches the constructor's
            // parameter order, which DataBiomeSource::new relies on.
            return instance.group(RegistryOps.retrieveGetter(Registries.BIOME),
                    CompoundTag.CODEC.fieldOf(STRINGS[(int) ((long) -1861168939 ^ (long) -1861168939)]).forGetter(source -> source.primaryData),
                    CompoundTag.CODEC.fieldOf(STRINGS[(int) ((long) -713847346 ^ (long) -713847345)]).forGetter(source -> source.secondaryData)
            ).apply(instance, instance.stable(DataBiomeSource::new));
        });
    }

    /**
     * Null until setSeed; getBiomeByIndex then dereferences it directly.
     */
    private BiomeProvider fixedSource;
    private BiomeSource2 noiseSource;
    @Override
    protected MapCodec<? extends BiomeSource> codec() {
        return CODEC;
    }

    /**
     * Null until onLevelLoad. The two search methods check it and use the superclass logic while
     * it is unset.
     */
    private ExoticChunkGenerator climateSampler;
    @Override
    public void onLevelLoad(ExoticChunkGenerator levelBiomeInjector) {
        this.climateSampler = levelBiomeInjector;
    }

    @Override
    public Holder<Biome> getBiomeForGeneration(WorldGenRegion region, BlockPos pos) {
        // instanceof is false for null, so before setSeed this falls back to the biome the region
        // already holds.
        if (this.noiseSource instanceof BiomeSampler) {
            return ((BiomeSampler) this.noiseSource).getNoiseBiome(pos.getX(), pos.getY(), pos.getZ());
        } else {
            return region.getBiome(pos);
        }
    }

    @Override
    public Holder<Biome> getBiomeByIndex(int x, int y, int z) {
        // Throws NullPointerException if called before setSeed has built fixedSource.
        return fixedSource.getNoiseBiome(x, y, z);
    }

    @Override
    public CompoundTag saveData() {
        // Only primaryData is returned; secondaryData is kept solely through CODEC and
        // getSecondaryData.
        return primaryData;
    }

    @Override
    public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler) {
        // The sampler argument is ignored; noiseSource alone decides the biome.
        return this.noiseSource.getNoiseBiome2(x, y, z);
    }

    @Override
    public Set<Holder<Biome>> getBiomesWithin(int x, int y, int z, int i, Climate.Sampler sampler) {
        if (climateSampler == null) return super.getBiomesWithin(x, y, z, i, sampler);
        // Converts the square from x-i to x+i and z-i to z+i into quart cells; y1 and y2 actually
        // hold z bounds. Example: x=10, i=5 gives x1=fromBlock(5)=1 and x2=fromBlock(15)=3.
        int x1 = QuartPos.fromBlock(x - i);
        int y1 = QuartPos.fromBlock(z - i);
        int x2 = QuartPos.fromBlock(x + i);
        int y2 = QuartPos.fromBlock(z + i);
        int w = x2 - x1 + ((int) ((long) 1667112642 ^ (long) 1667112643));
        int h = y2 - y1 + ((int) ((long) -263777728 ^ (long) -263777727));
        Set<Holder<Biome>> set = Sets.newHashSet();

        for(int a = (int) ((long) 1089533142 ^ (long) 1089533142); a < h; ++a) {
            for(int b = (int) ((long) 828657484 ^ (long) 828657484); b < w; ++b) {
                int c = x1 + b;
                int d = y1 + a;
                // Each cell is shifted back to a block coordinate. The y argument is never used;
                // the height comes from the generator's OCEAN_FLOOR_WG heightmap at that column.
                int e = c << ((int) ((long) -567743346 ^ (long) -567743348));
                int f = d << (int) ((long) -865435040 ^ (long) -865435038);
                int g = climateSampler.getDelegateHeight(e, f, Heightmap.Types.OCEAN_FLOOR_WG);
                Holder<Biome> holder = climateSampler.getBiomeInjector().getBiomeAtBlock(e, g, f, sampler, BiomeInjection.BiomeInjectionStep.DEFAULT);
                // The hash set collapses biomes that repeat across cells.
                set.add(holder);
            }
        }

        return set;
    }

    public Holder<Biome> getNoiseBiomeAt(int x, int y, int z) {
        // Only the non-sampler branch shifts the coordinates right before the lookup; the
        // BiomeSampler branch passes them unchanged.
        if (this.noiseSource instanceof BiomeSampler) {
            return ((BiomeSampler) this.noiseSource).getNoiseBiome(x, y, z);
        } else {
            return this.noiseSource.getNoiseBiome2(x >> ((int) ((long) -948240838 ^ (long) -948240840)), y >> ((int) ((long) -400075174 ^ (long) -400075176)), z >> ((int) ((long) 45490875 ^ (long) 45490873)));
        }
    }

    @Override
    protected Stream<Holder<Biome>> collectPossibleBiomes() {
        // Builds new, temporary providers with a fixed seed, separate from the ones setSeed
        // stores, and concatenates their biome lists. A biome both providers offer appears twice
        // in the stream.
        GradeConfig settings = GradeConfig.fromNbt(this.secondaryData);
        var b = new ArrayList<>(ProviderCreators.BIOME_PROVIDER.get2(CustomBiome.getInstance().name).apply(primaryData, this.biomeGetter, 0xe4461f3e388f0dcaL ^ 0xe4461f3e388f0dcaL).getPossibleBiomes());
        var c = new ArrayList<>(ProviderCreators.CAVE_BIOME_PROVIDER.get2(settings.name).apply(secondaryData, this.biomeGetter, 0xf26abd08a432be37L ^ 0xf26abd08a432be37L).getBiomes());
        b.addAll(c);
        return b.stream();
    }

    @Override
    public Pair<BlockPos, Holder<Biome>> findClosestBiome3d(BlockPos pos, int i, int j, int k, Predicate<Holder<Biome>> predicate, Climate.Sampler sampler, LevelReader level) {
        if (climateSampler == null) return super.findClosestBiome3d(pos, i, j, k, predicate, sampler, level);
        // An empty filtered set returns null at once, without scanning.
        Set<Holder<Biome>> set = this.possibleBiomes().stream().filter(predicate).collect(Collectors.toUnmodifiableSet());
        if (set.isEmpty()) {
            return null;
        } else {
            // Sets the spiral radius in steps of j blocks; for example i=64 and j=8 give 8 rings.
            int l = Math.floorDiv(i, j);
            // Heights fan out from pos's Y in steps of k, bounded by the level's min Y plus one
            // and its max Y.
            int[] is = Mth.outFromOrigin(pos.getY(), level.getMinY() + 1, level.getMaxY(), k).toArray();

            for(var offset : BlockPos.spiralAround(BlockPos.ZERO, l, Direction.EAST, Direction.SOUTH)) {
                int m = pos.getX() + offset.getX() * j;
                int n = pos.getZ() + offset.getZ() * j;
                int o = QuartPos.fromBlock(m);
                int p = QuartPos.fromBlock(n);

                // Every height is tested at a column before the spiral moves on, so the nearest
                // column wins over the nearest height. The returned position carries the matching
                // block height q.
                for(int q : is) {
                    int r = QuartPos.fromBlock(q);
                    Holder<Biome> holder = climateSampler.getBiomeInjector().getNoiseBiome(o, r, p, sampler, BiomeInjection.BiomeInjectionStep.DEFAULT);
                    if (set.contains(holder)) {
                        return Pair.of(new BlockPos(m, q, n), holder);
                    }
                }
            }

            // Reached when no sampled point in the spiral holds a matching biome.
            return null;
        }
    }

    /**
     * Only stores its arguments; no provider exists until setSeed is called.
     */
    public DataBiomeSource(HolderGetter<Biome> biomeGetter, CompoundTag primaryData, CompoundTag secondaryData) {
        this.biomeGetter = biomeGetter;
        this.primaryData = primaryData;
        this.secondaryData = secondaryData;
    }

    @Override
    public Holder<Biome> getBiome(int i, int j, int k) {
        // If noiseSource is still null, instanceof is false and the else branch throws
        // NullPointerException.
        if (noiseSource instanceof BiomeSupplier) {
            return ((BiomeSupplier) noiseSource).biomeAt(i, j, k);
        } else return noiseSource.getNoiseBiome2(i, j, k);
    }

    public BiomeProvider getFixedSource() {
        return fixedSource;
    }

    @Override
    public Holder<Biome> getBiomeInRegion(int i, int j, int k) {
        if (noiseSource instanceof BiomeSupplier) {
            return ((BiomeSupplier) noiseSource).getBiome(i, j, k);
        } else return noiseSource.getNoiseBiome2(i, j, k);
    }

    public CompoundTag getSecondaryData() {
        return secondaryData;
    }

    // Decodes an obfuscated string constant in place.
    private static String decryptString(char[] chars, long key, int length) {
        int hash = (int) ((long) 234564259 ^ (long) 1079269338) ^ length;
        for (int i = (int) ((long) 1031627497 ^ (long) 1031627497); i < chars.length; i++) {
            int mixed = hash ^ (int) key ^ ~i;
            hash = i + (-(mixed ^ (length - i * chars.length)) * length & ~i);
            chars[i] = (char) (chars[i] ^ hash);
            int shift = ((int) ((long) 440304999 ^ (long) 440305048) | ~i) - ~i;
            int rotated = length >>> ~(shift - 1);
            length = rotated + (length << shift & ~rotated);
            key ^= shift;
        }
        return new String(chars);
    }

    private static void initStrings() {
        STRINGS[(int) ((long) -900183459 ^ (long) -900183459)] = decryptString("".toCharArray(), 0x2d5a2ea0e0dcd5e2L ^ 0x2d5a2ea0e0dddb85L, (int) ((long) -1674702836 ^ (long) -909454321));
        STRINGS[(int) ((long) -2083709638 ^ (long) -2083709637)] = decryptString("".toCharArray(), 0x225139829383b6ffL ^ 0x225139829382ae7aL, (int) ((long) 1453725287 ^ (long) 1026424740));
    }
    @Override
    public void setSeed(long l) {
        // Each call reparses GradeConfig and replaces both providers, building them from the same
        // seed.
        GradeConfig settings = GradeConfig.fromNbt(this.secondaryData);
        this.noiseSource = ProviderCreators.BIOME_PROVIDER.get2(CustomBiome.getInstance().name).apply(primaryData, this.biomeGetter, l);
        this.fixedSource = ProviderCreators.CAVE_BIOME_PROVIDER.get2(settings.name).apply(secondaryData, this.biomeGetter, l);
    }

    public BiomeSource2 getNoiseSource() {
        return noiseSource;
    }
}

/*
 * Picks biomes from a two-dimensional climate field, ignoring y in every lookup. Each lookup gets
 * a climate sample from lazily filled, per-chunk cached cells, asks the BiomeGridSource for a key
 * in one ExotelBiomes category, and resolves that key through biomeGetter. The three quarter-scale
 * lookups multiply x and z by 4 before sampling, while getBiome passes them unchanged.
 * ClimateSampler blends three octave noises into temperature and humidity, and DensityField caches
 * one more noise value that sampleAt exposes.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.level.biome.Biome;

public class BiomeNoiseSource extends BiomeSource2 implements NoiseBiomeSampler, ClimateSourceSettings, BiomeSupplier, Grid2DFunction {

    private final BiomeGridSource biomeLookup = new BiomeGridSource(ModMapRegistry.getInstance());
    /**
     * Instance initializers run right after super(...) returns, so the inherited seed read here is
     * the value the superclass holds at that point; the samplers' settings come from the
     * ModMapRegistry singleton at that same moment.
     */
    private final ClimateSampler climateSampler = new ClimateSampler(seed, ModMapRegistry.getInstance().volume,
                                                                    ModMapRegistry.getInstance().brightness,
                                                                    ModMapRegistry.getInstance().scale);
    private final DensityField densityField = new DensityField(seed, ModMapRegistry.getInstance().volume);

    public BiomeNoiseSource(CompoundTag compoundTag, HolderGetter<Biome> biomeGetter, long seed) {
        super(compoundTag, biomeGetter, seed);
    }

    @Override
    public Holder<Biome> getNoiseBiome2(int x, int y, int z) {
        // The shift turns quarter-scale coordinates into block scale before the cache's own >> 4,
        // so x = 3 becomes 12 and lands in cell 0, and x = -1 becomes -4 and lands in cell -1
        // because arithmetic shifts round toward negative infinity.
        ClimateSample sample = climateSampler.getClimateSample(x << 2, z << 2);
        double temp = sample.temp();
        double humidity = sample.rain();
        return biomeGetter.getOrThrow(biomeLookup.getBiome(temp, humidity, ExotelBiomes.PRIMARY));
    }

    @Override
    public Holder<Biome> getNoiseBiome(int x, int y, int z) {
        ClimateSample sample = climateSampler.getClimateSample(x << 2, z << 2);
        double temp = sample.temp();
        double humidity = sample.rain();
        return biomeGetter.getOrThrow(biomeLookup.getBiome(temp, humidity, ExotelBiomes.SECONDARY));
    }

    @Override
    public Holder<Biome> sampleBiome(int x, int y, int z) {
        ClimateSample sample = climateSampler.getClimateSample(x << 2, z << 2);
        double temp = sample.temp();
        double humidity = sample.rain();
        return biomeGetter.getOrThrow(biomeLookup.getBiome(temp, humidity, ExotelBiomes.TERTIARY));
    }

    @Override
    public Holder<Biome> getBiome(int x, int y, int z) {
        // Unlike the three methods above, x and z are not shifted, so the same arguments sample a
        // point four times closer to the origin.
        ClimateSample sample = climateSampler.getClimateSample(x, z);
        double temp = sample.temp();
        double humidity = sample.rain();
        return biomeGetter.getOrThrow(biomeLookup.getBiome(temp, humidity, ExotelBiomes.PRIMARY));
    }

    @Override
    public List<Holder<Biome>> getPossibleBiomes() {
        // getOrThrow runs for each key, so any key the grid reports that biomeGetter cannot find
        // makes the whole list call fail.
        return biomeLookup.getAllBiomeKeys().stream().map(biomeGetter::getOrThrow).collect(Collectors.toList());
    }

    @Override
    public double sampleAt(int x, int z) {
        // The cell is chosen by x >> 4 and z >> 4, then read with the full coordinates, so all
        // points in a 16 by 16 block share one cached grid.
        return densityField.surfaceCache.getOrCreate(x >> 4, z >> 4).getValue(x, z);
    }

    @Override
    public ClimateSample getClimateSample(int i, int i2) {
        return climateSampler.getClimateSample(i, i2);
    }

    @Override
    public boolean isNoiseBased() {
        return true;
    }

    @Override
    public boolean isFlat() {
        return true;
    }

    @Override
    public boolean canUseClimate() {
        return true;
    }

    static final class ClimateSampler {
        private final OctaveNoise4 temperatureNoise;
        private final OctaveNoise4 humidityNoise;
        private final OctaveNoise4 continentalNoise;
        private final ChunkValueCache<ClimateCell> sampleCache;
        private final double xScale;
        private final double zScale;
        private final double heightScale;
        private static String[] climateStrings;

        static {
            initClimateStrings();
        }

        public ClimateSampler(long seed, double xScale, double zScale, double heightScale) {
            // Each noise gets its own multiple of the world seed, so the three fields differ;
            // DensityField's shift noise uses the same 9871L multiple as temperature, so their
            // Random streams start identically.
            this.temperatureNoise = new OctaveNoise4(new Random(seed * 9871L), 4);
            this.humidityNoise = new OctaveNoise4(new Random(seed * 39811L), 4);
            this.continentalNoise = new OctaveNoise4(new Random(seed * 543321L), 2);
            // Cells are built only on first request, and each one calls back into computeClimate,
            // which reads fields assigned after this line, so the first lookup must come after
            // construction ends.
            this.sampleCache = new ChunkValueCache<>(climateStrings[0], (chunkX, chunkZ) -> new ClimateCell(chunkX, chunkZ, this::computeClimate));
            this.xScale = xScale;
            this.zScale = zScale;
            this.heightScale = heightScale;
        }

        public final ClimateSample getClimateSample(int x, int z) {
            return sampleCache.getOrCreate(x>>4, z>>4).getSample(x, z);
        }

        public final ClimateSample computeClimate(int x, int z) {
            double temPercentage = temperatureNoise.sample(x, z, xScale, 0.25D);
            double humPercentage = humidityNoise.sample(x, z, zScale, 0.3333333333333333D);
            // With zero noise, cont is 0.5, temperature is 0.7 × 0.84 + 0.005 = 0.593, and
            // humidity is 0.5 × 0.998 + 0.001 = 0.5.
            double contPercentage = continentalNoise.sample(x, z, heightScale, 0.5882352941176471D) * 1.1D + 0.5D;
            double temperature = (temPercentage * 0.15D + 0.7D) * 0.84D + contPercentage * 0.01D;
            double humidity = (humPercentage * 0.15D + 0.5D) * 0.998D + contPercentage * 0.002D;
            // This curve bends temperature upward, so 0.593 gives 1 − 0.407² ≈ 0.834; that curved
            // value, not the raw temperature, is what the sample's first argument receives.
            double weirdness = 1.0D - (1.0D - temperature) * (1.0D - temperature);
            return new ClimateSample(Mth.clamp(weirdness, 0.0D, 1.0D), Mth.clamp(humidity, 0.0D, 1.0D));
        }

        // Decodes an obfuscated string constant.
        private static String decodeClimateString(char[] cs, long l, int i) {
            int i1 = i;
            for (int i2 = 0; i2 < cs.length; i2++) {
                // Each char is XORed in place with the rolling int key, the low 32 bits of l and
                // the complement of its index; then the key rotates left by 3 and mixes in the
                // index times a constant, and l absorbs the index, so fixed inputs always give the
                // same string.
                cs[i2] ^= i1 ^ (int) l ^ ~i2;
                i1 = Integer.rotateLeft(i1, 3) ^ i2 * 1850440538;
                l ^= (long) i2;
            }
            return new String(cs);
        }

        private static void initClimateStrings0() {
            climateStrings[0] = decodeClimateString("\u2760\u8e2f\ubf7f\ub82a\u060d\u6802\u9d41".toCharArray(),
                    0xe71e232a6795348bL ^ 0xbb40b8caaa0ddf37L, 831140672);
        }

        private static void initClimateStrings() {
            // The array must exist before initClimateStrings0 writes slot 0, and the static block
            // finishes before any constructor reads climateStrings[0].
            climateStrings = new String[1];
            initClimateStrings0();
        }
    }

    static final class DensityField {
        private final OctaveNoise4 shiftNoise;
        final ChunkValueCache<ChunkNoiseGrid> surfaceCache;
        private final double baseScale;
        private static String[] densityStrings;

        static {
            initDensityStrings();
        }

        public DensityField(long seed, double baseScale) {
            this.shiftNoise = new OctaveNoise4(new Random(seed * 9871L), 4);
            surfaceCache = new ChunkValueCache<>(densityStrings[0], (chunkX, chunkZ) -> new ChunkNoiseGrid(chunkX, chunkZ, this::sampleDensity));
            this.baseScale = baseScale;
        }

        private double sampleDensity(int x, int z) {
            // baseScale is passed for both scale arguments, so both axes are stretched equally.
            return shiftNoise.sampleWithLacunarity(x, z, baseScale, baseScale, 0.5D);
        }

        // Decodes an obfuscated string constant.
        private static String decodeDensityString(char[] cs, long l, int i) {
            int i1 = i;
            for (int i2 = 0; i2 < cs.length; i2++) {
                cs[i2] ^= i1 ^ (int) l ^ ~i2;
                i1 = Integer.rotateLeft(i1, 3) ^ i2 * 1850440538;
                l ^= (long) i2;
            }
            return new String(cs);
        }

        private static void initDensityStrings0() {
            densityStrings[0] = decodeDensityString("\uf7b9\u8256\u56ad".toCharArray(), 0x6c536cce8ac9482L ^ 0xae24ac9f98f293e3L,
                    1296306004);
        }

        private static void initDensityStrings() {
            // As in ClimateSampler, the array is created before slot 0 is filled, and the
            // constructor later passes densityStrings[0] as the cache's first argument.
            densityStrings = new String[1];
            initDensityStrings0();
        }
    }
}

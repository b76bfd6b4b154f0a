/*
 * Picks biomes from a two-dimensional climate. A chunk-cached sampler blends three Perlin noises
 * into a clamped pair of values. A grid source maps that pair plus a tier constant to a biome key,
 * and the registry getter turns the key into a holder. The four biome lookups convert quart
 * coordinates to block coordinates, sample the climate, and differ only in the shift and in which
 * ExotelBiomes tier they pass. A separate sky sampler caches a four-octave noise per chunk and
 * serves sampleNoise. Both samplers need the seed held by the superclass, so the climate sampler
 * is built in a field initializer and the sky sampler in the constructor, both after super
 * returns.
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
import net.minecraft.world.level.biome.BiomeManager;

public class ClimateBiomeSource extends BiomeSource2 implements ClimateBiomeProvider, NoiseSampler2D, BiomeSampler, BiomeSupplier {
    private final BiomeGridSource biomeNoise = new BiomeGridSource(BiomeSettings.getInstance());
    private final BetaClimateSamplerSky skyClimateSampler;
    /**
     * Runs after the superclass constructor, so seed is already set; the settings' scale, speed
     * and weight become the erosion, weirdness and continent scales, in that order.
     */
    private final BetaClimateSampler climateSampler = new BetaClimateSampler(seed, BiomeSettings.getInstance().scale, BiomeSettings.getInstance().speed, BiomeSettings.getInstance().weight);

    @Override public boolean isFixedBiome() {return true;}

    @Override public boolean isEnabledByDefault() {return true;}

    @Override public boolean hasClimate() {return true;}

    @Override public double sampleNoise(int x, int z) {return skyClimateSampler.sampleNoise(x, z);}

    @Override public Holder<Biome> getNoiseBiome2(int xx, int yy, int zz) {
        // Shifts by BiomeManager.CHUNK_CENTER_QUART rather than by 2 as the other lookups do, and
        // passes the PRIMARY tier.
        int blockX = xx << BiomeManager.CHUNK_CENTER_QUART;
        int blockZ = zz << BiomeManager.CHUNK_CENTER_QUART;
        ClimateSample2 climateSample = climateSampler.sampleClimate(blockX, blockZ);
        double temp = climateSample.temp();
        double rain = climateSample.rain();
        return biomeGetter.getOrThrow(biomeNoise.getBiome(temp, rain, ExotelBiomes.PRIMARY));
    }

    @Override public ClimateSample2 sampleClimate(int x, int z) {return climateSampler.sampleClimate(x, z);}

    /**
     * Throws if any key from the grid source is not registered in the getter, since getOrThrow
     * does.
     */
    @Override public List<Holder<Biome>> getPossibleBiomes() {return biomeNoise.getAllBiomeKeys().stream().map((key) -> biomeGetter.getOrThrow(key)).collect(Collectors.toList());}

    @Override public Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ) {
        // Converts quarts to blocks: quartX 10 becomes block 40, which falls in cached chunk 40 >>
        // 4 = 2.
        ClimateSample2 climateSample = climateSampler.sampleClimate(quartX << 2, quartZ << 2);
        double temp = climateSample.temp();
        double rain = climateSample.rain();
        return biomeGetter.getOrThrow(biomeNoise.getBiome(temp, rain, ExotelBiomes.PRIMARY));
    }

    public ClimateBiomeSource(CompoundTag root, HolderGetter<Biome> biomes, long seed) {
        super(root, biomes, seed);
        skyClimateSampler = new BetaClimateSamplerSky(this.seed, BiomeSettings.getInstance().scale);
    }

    /**
     * Same path as getNoiseBiome, but asks the grid source for the TERTIARY tier.
     */
    @Override public Holder<Biome> biomeAt(int quartX, int quartY, int quartZ) {
        int blockX = quartX << 2;
        int blockZ = quartZ << 2;
        ClimateSample2 climateSample = climateSampler.sampleClimate(blockX, blockZ);
        double temp = climateSample.temp();
        double rain = climateSample.rain();
        return biomeGetter.getOrThrow(biomeNoise.getBiome(temp, rain, ExotelBiomes.TERTIARY));
    }

    /**
     * Passes the SECONDARY tier; otherwise identical to biomeAt.
     */
    @Override public Holder<Biome> getBiome(int x, int y, int z) {
        int blockX = x << 2;
        int blockZ = z << 2;
        ClimateSample2 climateSample = climateSampler.sampleClimate(blockX, blockZ);
        double temp = climateSample.temp();
        double rain = climateSample.rain();
        return biomeGetter.getOrThrow(biomeNoise.getBiome(temp, rain, ExotelBiomes.SECONDARY));
    }

    /**
     * Sky noise sampler whose values are read through a cache of GridSampler objects, one per
     * 16-block chunk, each filled from sampleScale.
     */
    static private class BetaClimateSamplerSky {
        private final double scale;
        private final OctavePerlinNoise noise;
        private final ChunkCache<GridSampler> cache;
        /**
         * Filled once by the static initializer; its only entry is the first argument given to the
         * ChunkCache.
         */
        private static String[] strings = new String[1];

        static {
            initStrings();
        }

        public BetaClimateSamplerSky(long seed, double scale) {
            // Seeded with seed * 9871 and four octaves, the same as the climate sampler's erosion
            // noise, so both are built from identical random streams.
            this.noise = new OctavePerlinNoise(new Random(seed * 9871L), 4);
            this.cache = new ChunkCache<>(strings[0], (a, b) -> new GridSampler(a, b, this::sampleScale));
            this.scale = scale;
        }

        public double sampleNoise(int x, int z) {
            // The arithmetic shift floors toward negative infinity, so x = -1 maps to chunk -1,
            // not 0; the full block coordinates are still passed to getValue.
            int xx = x >> 4;
            int yy = z >> 4;
            return cache.getChunk(xx, yy).getValue(x, z);
        }

        private double sampleScale(int x, int z) {return noise.getNoise(x, z, scale, scale, 0.50D);}

        private static void initStrings() {
            strings[0] = decryptString("\ucb8c\ufd24\u637f".toCharArray(), 53694L, 0x0D357375);
        }

        // Decodes an obfuscated string literal.
        private static String decryptString(char[] chars, long seed, int key) {
            int mask = 0x548A469C ^ key;
            for (int index = 0; index < chars.length; index++) {
                int mixed = mask ^ (int) seed ^ ~index;
                mask = index + (-(mixed ^ (key - index * chars.length)) * key & ~index);
                chars[index] = (char) (chars[index] ^ mask);
                int shift = index & 0xFF;
                key = Integer.rotateLeft(key, shift);
                seed ^= shift;
            }
            return new String(chars);
        }
    }

   /**
    * Climate sampler: three noises are combined per block in sampleClimateAt, and results are read
    * through a cache of TileGrid objects, one per 16-block chunk.
    */
   static private class BetaClimateSampler {
        private final double weirdnessScale;
        private final ChunkCache<TileGrid> cache;
        private final double continentScale;
        private final double erosionScale;

        private final OctavePerlinNoise continentNoise;
        private final OctavePerlinNoise erosionNoise;
        private final OctavePerlinNoise weirdnessNoise;

        private static String[] strings = new String[1];

        static {
            initStrings();
        }

        public BetaClimateSampler(long seed, double erosionScale, double weirdnessScale, double continentScale) {
            this.erosionNoise = new OctavePerlinNoise(new Random(seed * 9871L), 4);
            this.weirdnessNoise = new OctavePerlinNoise(new Random(seed * 39811L), 4);
            // The continent noise has two octaves against four for the others, and its own seed
            // multiplier.
            this.continentNoise = new OctavePerlinNoise(new Random(seed * 543321L), 2);

            // The cache builds each TileGrid from sampleClimateAt, so chunks not yet cached are
            // computed on demand.
            this.cache = new ChunkCache<>(strings[0], (a, b) -> new TileGrid(a, b, this::sampleClimateAt));
            this.erosionScale = erosionScale;
            this.weirdnessScale = weirdnessScale;
            this.continentScale = continentScale;
        }

        public ClimateSample2 sampleClimateAt(int x, int z) {
            double er = erosionNoise.getNoise(x, z, erosionScale, 0.25D);
            double wr = weirdnessNoise.getNoise(x, z, weirdnessScale, 0.3333333333333333D);
            double ct = continentNoise.getNoise(x, z, continentScale, 0.5882352941176471D);
            // With all three noises at 0: ct = 0.5, er = 0.7 * 0.99 + 0.005 = 0.698, wr = 0.499 +
            // 0.001 = 0.5, and then er = 1 - 0.302^2 = 0.908796.
            ct = ct * 1.1D + 0.5D;
            er = (er * 0.15D + 0.7D) * 0.99D + ct * 0.01D;
            wr = (wr * 0.15D + 0.5D) * 0.998D + ct * 0.002D;
            // Squaring the distance from 1 pushes er toward 1: er 0.5 becomes 0.75, and er 0.9
            // becomes 0.99.
            er = 1.0D - (1.0D - er) * (1.0D - er);
            // Clamping keeps both outputs in [0, 1] even when the noise amplitude pushes them past
            // that range.
            return new ClimateSample2(Mth.clamp(er, 0.0D, 1.0D), Mth.clamp(wr, 0.0D, 1.0D));
        }

        public ClimateSample2 sampleClimate(int xx, int yy) {
            int xxx = xx >> 4;
            int zzz = yy >> 4;
            // Each block's result comes from the tile grid of its chunk; block 40 reads chunk 2.
            return cache.getChunk(xxx, zzz).getTile(xx, yy);
        }

        private static void initStrings() {
            strings[0] = decryptString("\u9033\ucbcd\u8e2b\u9a3a\u7077\u8099\ue262".toCharArray(), 87421L, 0x39EBB3F0);
        }

        // Decodes an obfuscated string literal.
        private static String decryptString(char[] chars, long seed, int key) {
            int mask = 0x07FADBC7 ^ key;
            for (int index = 0; index < chars.length; index++) {
                int mixed = mask ^ (int) seed ^ ~index;
                mask = index + (-(mixed ^ (key - index * chars.length)) * key & ~index);
                chars[index] = (char) (chars[index] ^ mask);
                int shift = index & 0xFF;
                key = Integer.rotateLeft(key, shift);
                seed ^= shift;
            }
            return new String(chars);
        }
    }
}

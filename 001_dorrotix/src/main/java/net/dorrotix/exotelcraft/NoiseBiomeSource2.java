/*
 * Chooses biomes from a climate map. For a quarter-resolution position it samples temperature,
 * humidity and erosion from seeded octave noise, finds the nearest configured climate point, and
 * returns one of that point's three biome keys. ClimateSampler owns the noise and a per-chunk
 * cache of ClimateCell objects that produce the samples, while buildBiomeTree turns the configured
 * entries into a nearest-point lookup. The three getters share one sampling path and differ only
 * in the biome slot they request.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Mth;
import net.minecraft.world.level.biome.Biome;

public class NoiseBiomeSource2 extends BiomeSource2 implements NoiseBiomeSampler {
    private final ClimateSampler sampler;
    private final VoronoiLookup<Setting, ClimateSample> biomeTree;

    /**
     * settings comes from the superclass, so the sampler and tree can only be built after super
     * returns; scale, speed, weight and gravity become the temperature, humidity, continentalness
     * and erosion scales in that order.
     */
    public NoiseBiomeSource2(CompoundTag biomesTag, HolderGetter<Biome> biomeLookup, long seed) {
        super(biomesTag, biomeLookup, seed);
        this.sampler = new ClimateSampler(seed, settings.scale, settings.speed, settings.weight, settings.gravity);
        this.biomeTree = buildBiomeTree(settings.entries);
    }

    @Override
    public Holder<Biome> getNoiseBiome2(int x, int y, int z) {
        // All three getters ignore y and sample the same point; getOrThrow throws if the chosen
        // key is not registered.
        Setting entry = sampleClimatePoint(x, z);
        return biomeGetter.getOrThrow(entry.biomeFor(ExotelBiomes.TERTIARY));
    }

    @Override
    public Holder<Biome> getNoiseBiome(int x, int y, int z) {
        Setting entry = sampleClimatePoint(x, z);
        return biomeGetter.getOrThrow(entry.biomeFor(ExotelBiomes.PRIMARY));
    }

    @Override
    public Holder<Biome> sampleBiome(int x, int y, int z) {
        Setting entry = sampleClimatePoint(x, z);
        return biomeGetter.getOrThrow(entry.biomeFor(ExotelBiomes.SECONDARY));
    }

    @Override
    public List<Holder<Biome>> getPossibleBiomes() {
        // Gathers the land, ocean and deep-ocean names of every tree entry, drops duplicates, then
        // resolves each name to a registry holder.
        List<String> list = new ArrayList<>();
        biomeTree.getItems().forEach(modelEntry -> list.add(modelEntry.landBiome));
        biomeTree.getItems().forEach(modelEntry -> list.add(modelEntry.oceanBiome));
        biomeTree.getItems().forEach(modelEntry -> list.add(modelEntry.deepOceanBiome));
        return list.stream().distinct().map(s -> biomeGetter.getOrThrow(ResourceKey.create(Registries.BIOME, Identifier.parse(s)))).collect(Collectors.toList());
    }

    private Setting sampleClimatePoint(int x, int z) {
        // Quarter-resolution coordinates scaled to block coordinates
        int blockX = x << 2;
        int blockZ = z << 2;
        // Shifting right by 4 picks the 16-block chunk cell, e.g. x = 5 gives blockX 20 and cell
        // 1, and x = -1 gives blockX -4 and cell -1 because the shift floors negatives; the cell
        // then samples at the exact block position.
        return biomeTree.findNearest(sampler.pointCache.getOrCreate(blockX >> 4, blockZ >> 4).getSample(blockX, blockZ));
    }

    private static VoronoiLookup<Setting, ClimateSample> buildBiomeTree(List<BiomeEntry> biomeEntries) {
        VoronoiLookup.Builder<Setting, ClimateSample> builder = new VoronoiLookup.Builder<>();
        for (BiomeEntry entry : biomeEntries) {
            // Blank names become null so an empty slot holds no biome.
            String semiarid = entry.biome().isBlank() ? null : entry.biome();
            String humid = entry.oceanBiome().isBlank() ? null : entry.oceanBiome();
            String temperate = entry.deepOceanBiome().isBlank() ? null : entry.deepOceanBiome();

            // Clamped to 0..1, the same range sampleClimate clamps to, so stored points and
            // queries share one space; weird fills the erosion axis.
            double temperature = Mth.clamp(entry.temp(), 0.0, 1.0);
            double humidity = Mth.clamp(entry.rain(), 0.0, 1.0);
            double erosion = Mth.clamp(entry.weird(), 0.0, 1.0);

            Setting modelEntry = new Setting(semiarid,
                    humid,
                    temperate);

            ClimateSample climatePoint = new ClimateSample(temperature, humidity, erosion);
            builder.addPoint(modelEntry, climatePoint);
        }

        return builder.build();
    }
    static final class ClimateSampler {
        private final OctaveNoise4 temperatureNoise;
        private final OctaveNoise4 humidityNoise;
        private final OctaveNoise4 continentalnessNoise;
        private final OctaveNoise4 erosionNoise;

        final ChunkValueCache<ClimateCell> pointCache;
        private final double temperatureScale;
        private final double humidityScale;
        private final double continentalnessScale;
        private final double erosionScale;

        public ClimateSampler(long seed, double temperatureScale, double humidityScale,
                double continentalnessScale, double erosionScale) {
            // Each noise gets its own Random, seeded from the world seed times a distinct
            // constant; temperature and humidity use 4 octaves, continentalness and erosion 2.
            temperatureNoise = new OctaveNoise4(new Random(seed * 9871L), 4);
            humidityNoise = new OctaveNoise4(new Random(seed * 39811L), 4);
            continentalnessNoise = new OctaveNoise4(new Random(seed * 543321L), 2);
            erosionNoise = new OctaveNoise4(new Random(seed * 134714L), 2);

            // One ClimateCell is built per chunk coordinate and pulls samples from sampleClimate;
            // strings is filled by the static initializer below when the class loads, before any
            // constructor runs.
            pointCache = new ChunkValueCache<>(strings[0], (chunkX, chunkZ)
                    -> new ClimateCell(chunkX, chunkZ, this::sampleClimate));

            this.temperatureScale = temperatureScale;
            this.humidityScale = humidityScale;
            this.continentalnessScale = continentalnessScale;
            this.erosionScale = erosionScale;
        }

        public final ClimateSample sampleClimate(int blockX, int blockZ) {
            double temperatureNoise = this.temperatureNoise.sample(blockX, blockZ,
                    temperatureScale, 0.25);
            double humidityNoise = this.humidityNoise.sample(blockX, blockZ,
                    humidityScale, 1.0 / 3.0);
            double continentalNoise = this.continentalnessNoise.sample(blockX, blockZ,
                    continentalnessScale, Double.longBitsToDouble(0x3fe2d2d2d2d2d2d3L));
            double erosionNoise = this.erosionNoise.sample(blockX, blockZ,
                    erosionScale, Double.longBitsToDouble(0x3fd2d2d2d2de245cL));

            // Continentalness is not an axis of its own: it adds 1% to temperature and 0.2% to
            // humidity. Erosion noise n maps to (n / 1.525 + 1) / 2, so n = 0 gives 0.5.
            double continentalnessFactor = (continentalNoise * 1.1 + 0.5);
            double erosionFactor = (((erosionNoise / 1.525) + 1.0) / 2.0);

            double temperatureFactor = ((temperatureNoise * 0.15 + 0.7) * 0.99 +
                    (continentalnessFactor * 0.01));
            double humidityFactor = ((humidityNoise * 0.15 + 0.5) * 0.998 +
                    (continentalnessFactor * 0.002));

            // Squaring the distance from 1 bends temperature upward: with all noises 0,
            // temperatureFactor is 0.7 * 0.99 + 0.5 * 0.01 = 0.698 and temperature is 1 - 0.302² ≈
            // 0.909, while humidity is 0.499 + 0.001 = 0.5.
            double temperature = Mth.clamp(1.0 -
                    ((1.0 - temperatureFactor) *
                            (1.0 - temperatureFactor)),
                    0.0,
                    1.0);
            double humidity = Mth.clamp(humidityFactor,
                    0.0,
                    1.0);
            double erosion = Mth.clamp(erosionFactor,
                    0.0,
                    1.0);

            return new ClimateSample(temperature, humidity, erosion);
        }

private static String[] strings;
static {
    initStrings();
}

// Decodes an obfuscated string constant in place
private static String decodeString(char[] chars, long salt, int seed) {
    int s = seed;
    for (int i = 0; i < chars.length; i++) {
        chars[i] ^= (char) (s ^ (int) salt ^ i ^ 0xFFFFFFFF);
        s = Integer.rotateLeft(s, 3) ^ (i * 0x6e4b7b5a);
        salt = salt ^ (long) i;
    }
    return new String(chars);
}

private static void populateStrings() {
    {
        char[] encoded = "".toCharArray();
        strings[0] = decodeString(encoded, 0x4d75e20c8ff1433aL, 1891341515);
    }
}

private static void initStrings() {
    strings = new String[1];
    populateStrings();
}
    }
}

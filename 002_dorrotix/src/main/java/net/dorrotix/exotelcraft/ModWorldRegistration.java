/*
 * Registers world-generation factories under their ids in the shared ProviderCreators registries,
 * grouped by family. Each public method only adds entries to one registry, so the caller decides
 * which families are registered and in what order. The static block fills the string table when
 * the class is initialised, before any method can run, which matters because registerBlockSources
 * uses strings[0] as an id.
 */
package net.dorrotix.exotelcraft;

public class ModWorldRegistration {
    /**
     * One-slot table filled at class initialisation; slot 0 is the id of the block source that
     * always yields the EMPTY function.
     */
    private static String[] strings = new String[1];

    static {
        initStrings();
    }

    private static void initStrings() {
        strings[0] = decryptString("".toCharArray(), 0x739fL, -1919981933 ^ -54822862);
    }

    // Decodes an obfuscated string literal in place.
    private static String decryptString(char[] encrypted, long key, int primeSeed) {
        // The starting state mixes a fixed pair of constants with the seed, so the same input
        // decodes differently here than with another starting pair.
        int state = (-47073527 ^ -54448656) ^ primeSeed;
        int index = 0;

        while(index < encrypted.length) {
            int keyByte = (int)key;
            int mixed = state ^ keyByte ^ ~index;
            state = index + (-(mixed ^ (primeSeed - index * encrypted.length)) * primeSeed & ~index);
            encrypted[index] = (char)(encrypted[index] ^ state);
            int shift = index & 0xff;
            primeSeed = Integer.rotateLeft(primeSeed, shift);
            key ^= shift;

            index++;
        }

        return new String(encrypted);
    }

    public static void registerBiomeProviders() {
        // Each provider is registered by constructor reference; the cast tells the compiler which
        // creator interface the reference must implement.
        ProviderCreators.BIOME_PROVIDER.register(
                BiomeKeys.Biome.FIXED.id,
                (ProviderCreators.BiomeProviderCreator) FixedBiomeSource2::new);
        ProviderCreators.BIOME_PROVIDER.register(
                BiomeKeys.Biome.CLIMATE.id,
                (ProviderCreators.BiomeProviderCreator) ClimateBiomeSource::new);
        ProviderCreators.BIOME_PROVIDER.register(
                BiomeKeys.Biome.SHORE.id,
                (ProviderCreators.BiomeProviderCreator) ShoreBiomeProvider::new);

    }

    public static void registerBlockSources() {
        // Ignores both creator arguments and returns the shared IntBlockStateFunction.EMPTY
        // instance every time, instead of building a new source.
        ProviderCreators.BLOCK_SOURCE.register(
                strings[0],
                (ProviderCreators.BlockSourceCreator) (unused, unusedNum) -> IntBlockStateFunction.EMPTY);
        ProviderCreators.BLOCK_SOURCE.register(
                BiomeKeys.BlockSource.RADIAL.id,
                (ProviderCreators.BlockSourceCreator) RadialBlockFiller::new);
    }

    public static void registerNoisePostProcessors() {
        // Unlike the other methods, this registers an existing instance, NoiseSampler.IDENTITY,
        // rather than a constructor, in BIOME_SOURCE_FACTORY.
        ProviderCreators.BIOME_SOURCE_FACTORY.register(
                BiomeKeys.NoisePostProcessor.IDENTITY.id, NoiseSampler.IDENTITY);

    }

    public static void registerChunkProviders() {
        ProviderCreators.CHUNK_PROVIDER.register(
                BiomeKeys.Chunk.SURFACE.id,
                (ProviderCreators.ChunkProviderCreator) SurfaceChunkGenerator::new);
        ProviderCreators.CHUNK_PROVIDER.register(
                BiomeKeys.Chunk.DEEP.id,
                (ProviderCreators.ChunkProviderCreator) DeepChunkProvider::new);
    }

    public static void registerCaveBiomeProviders() {
        ProviderCreators.CAVE_BIOME_PROVIDER.register(
                BiomeKeys.CaveBiome.EXO.id,
                (ProviderCreators.CaveBiomeProviderCreator) ExoCaveBiomeProvider::new);
        ProviderCreators.CAVE_BIOME_PROVIDER.register(
                BiomeKeys.CaveBiome.SINGLE.id,
                (ProviderCreators.CaveBiomeProviderCreator) SingleBiomeSource::new);
        ProviderCreators.CAVE_BIOME_PROVIDER.register(
                BiomeKeys.CaveBiome.VORONOI.id,
                (ProviderCreators.CaveBiomeProviderCreator) VoronoiCaveBiomeSource::new);
        // VORONOI_VARIANT maps to the same VoronoiCaveBiomeSource constructor as VORONOI, so both
        // ids build the same type.
        ProviderCreators.CAVE_BIOME_PROVIDER.register(
                BiomeKeys.CaveBiome.VORONOI_VARIANT.id,
                (ProviderCreators.CaveBiomeProviderCreator) VoronoiCaveBiomeSource::new);
    }

    public static void registerSurfaceRules() {
        // Registers the BiomeSurface.STONY_SHORE instance itself into BLOCK_SOURCE_FACTORY, not a
        // constructor.
        ProviderCreators.BLOCK_SOURCE_FACTORY.register(BiomeKeys.SurfaceConfig.STONY_SHORE.id, BiomeSurface.STONY_SHORE);
    }
}

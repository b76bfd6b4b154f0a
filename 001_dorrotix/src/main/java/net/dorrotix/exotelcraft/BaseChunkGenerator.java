/*
 * Abstract base for chunk generators that holds per-seed state taken from an ExotelChunkGenerator:
 * its noise settings, a PresetState read from the generator's tag, a seeded Random, a positional
 * random factory, a surface builder, and one list entry per registered positional factory.
 * Subclasses supply terrain filling, surface building and base height. The base answers height,
 * min Y and sea level straight from the noise settings, always returns a disabled aquifer, and
 * resolves noise biomes only through a StubBiomeSource2. The constructor's order matters because
 * surfaceBuilder and featureList both consume positionalRandom. applyPlacementModifiers walks the
 * generator's per-step features and gives each RepeatingPlacementBase modifier a freshly seeded
 * context.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CompletableFuture;

import net.dorrotix.exotelcraft.mixin.access.AccessorChunkGenerator;
import net.dorrotix.exotelcraft.mixin.access.AccessorPlacedFeature;
import net.minecraft.core.Holder;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.FeatureSorter;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.PositionalRandomFactory;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public abstract class BaseChunkGenerator {
    /**
     * Shared by createAquifer and getFluidPicker; at every position it reports air as the fluid
     * with sea level as the fluid level.
     */
    private final Aquifer.FluidPicker fluidPicker;
    public final ExotelChunkGenerator generator;
    public final long seed;
    protected final Holder<NoiseGeneratorSettings> noiseSettings;
    public final PresetState randomState;
    public final Random random;
    protected final WorldgenRandom.Algorithm randomAlgorithm;
    protected final PositionalRandomFactory positionalRandom;
    protected final SurfaceBuilder surfaceBuilder;
    protected final List<BlockStateFactory> featureList;
    protected final BiomeModelLookup biomeSourceWrapper;

    public BaseChunkGenerator(ExotelChunkGenerator generator, long seed) {
        this.generator = generator;
        this.seed = seed;
        this.noiseSettings = this.generator.getSettings();
        // Comes from the generator's tag, not from the seed, so two seeds with the same tag share
        // these settings.
        randomState = PresetState.fromNbt(generator.getTag());
        this.random = new Random(seed);
        // getSeaLevel is called on each lookup, not captured here, so the picker always reads the
        // current noise settings.
        this.fluidPicker = (x, y, z) -> new Aquifer.FluidStatus(this.getSeaLevel(), BlockStates.AIR_STATE);
        this.randomAlgorithm = this.generator.getSettings().value().getRandomSource();
        // The algorithm named by the noise settings is seeded with the world seed and forked into
        // a positional factory; this must run before the two lines below, which read
        // positionalRandom.
        this.positionalRandom = this.randomAlgorithm.newInstance(seed).forkPositional();
        surfaceBuilder = new SurfaceBuilder(this.randomState, this.positionalRandom);
        // Applies every registered factory to the same randomState and positionalRandom; toList
        // yields an unmodifiable list in registry iteration order.
        featureList = WorldgenTypes.POSITIONAL_FACTORY_KEY.getValues().stream().map(factory -> factory.apply(randomState, positionalRandom)).toList();
        this.biomeSourceWrapper = new BiomeModelLookup(this.generator.getBiomeSource());
    }

    public abstract CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, StructureManager structureManager, ChunkAccess chunkAccess, RandomState noiseConfig);

    public abstract void buildSurface(WorldGenRegion region, StructureManager structureManager, ChunkAccess chunk, StubBiomeSource2 biomeSource, RandomState state);

    public abstract int getBaseHeight(int posX, int posZ, Heightmap.Types type);

    public boolean shouldUseAquifer(int x, int z, GenerationFlags flag) {
        // True only for the AQUIFER flag when the preset is not visible; every other flag gives
        // false whatever x and z are.
        return flag == GenerationFlags.AQUIFER ? !randomState.visible : false;
    }

    public int getGenDepth() {
        return noiseSettings.value().noiseSettings().height();
    }

    public int getMinY() {
        return noiseSettings.value().noiseSettings().minY();
    }

    public int getSeaLevel() {
        return noiseSettings.value().seaLevel();
    }

    public Aquifer createAquifer(ChunkAccess chunk, RandomState state) {
        // Ignores both arguments and wraps the shared air picker, so each chunk gets an equivalent
        // disabled aquifer.
        return Aquifer.createDisabled(this.fluidPicker);
    }

    public Aquifer.FluidPicker getFluidPicker() {
        return fluidPicker;
    }

    public ExotelChunkGenerator getGenerator() {
        return generator;
    }

    public BlockPosSupplier2 getNoiseRouter() {
        return BlockPosSupplier2.EMPTY;
    }

    public void applyPlacementModifiers() {
        // Each matching modifier gets its own createBiomeContext result, seeded from the world
        // seed, so all of them start from identical random sequences; calling this again replaces
        // the contexts.
        for (FeatureSorter.StepFeatureData data : ((AccessorChunkGenerator) generator).getFeaturesPerStep().get()) {
            for (PlacedFeature feature : data.features()) {
                for (PlacementModifier modifier : ((AccessorPlacedFeature) (Object) feature).getPlacement()) {
                    if (modifier instanceof RepeatingPlacementBase repeating) {
                        repeating.setContext(createBiomeContext());
                    }
                }
            }
        }
    }

    public Holder<Biome> getNoiseBiome(int posX, int posY, int posZ) {
        BiomeSource biomeSource = generator.getBiomeSource();
        // Only a StubBiomeSource2 can be sampled; any other biome source throws
        // IllegalArgumentException with the message in slot 0.
        if(biomeSource instanceof StubBiomeSource2 biomeSource1)
            return biomeSource1.sampleBiome(posX, posY, posZ);
        throw new IllegalArgumentException(encryptedStrings[(0x9acdab6 | 0x9acdab6) - (0x9acdab6 & 0x9acdab6)]);
    }

    public PresetState getRandomState() {
        return randomState;
    }

    protected Random createPosRandom(int x, int z) {
        // The seed is x and z, promoted to long, times two fixed long multipliers and summed with
        // wrapping overflow; the same column always yields the same sequence.
        return new Random(x * (0x4059c3625fc69a81L ^ 0x4059c32dc6ff6f89L) + z * (0xa03b76d716d7b9ebL ^ 0xa03b76c9e781e23eL));
    }

    protected OctaveNoise2 createBiomeContext() {
        // Builds a new Random from the world seed on each call; the second argument evaluates to
        // 8.
        return new OctaveNoise2(new Random(seed), (0xf127021b | 0xf1270213) - (0xf127021b & 0xf1270213));
    }

    // ===== DECRYPTED STRING STORAGE =====
    private static String[] encryptedStrings;

    // ===== DECRYPTION METHODS =====
    private static String decrypt(char[] encryptedChars, long key, int seed) {
        // Rewrites the given array in place: each char is XORed with the rolling state, the low 32
        // bits of key and the complement of its index, and the compound assignment narrows the
        // result back to a char.
        int state = seed;
        for (int i = 0; i < encryptedChars.length; i++) {
            int keyByte = (int) (key);
            encryptedChars[i] ^= state ^ keyByte ^ (~i);
            // The state advances by rotating left three bits and XORing with the index times a
            // fixed multiplier; int overflow wraps.
            state = Integer.rotateLeft(state, 3) ^ (i * 1850440538);
            key ^= i;
        }
        return new String(encryptedChars);
    }

    // ===== STRING FILLER =====
    private static void fillStrings() {
        // Fills the single slot read by getNoiseBiome's exception.
        encryptedStrings[0] = decrypt("".toCharArray(), 0xda08827e5bc3a017L ^ 0x5072b2cb5b30a12bL, -217_264_640);
    }

    // ===== INIT METHOD =====
    private static void initStrings() {
        // Sized to the one slot that fillStrings writes, and it must exist before fillStrings
        // runs.
        encryptedStrings = new String[1];
        fillStrings();
    }

    // ===== STATIC INITIALIZATION BLOCK =====
    static {
        // Runs when the class loads, so the table is ready before any getNoiseBiome call can
        // throw.
        initStrings();
    }
}

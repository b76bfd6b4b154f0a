/*
 * Drives chunk generation for a noise-based dimension whose terrain, surface, carving, decoration
 * and mob spawning are delegated to, or gated by, a BaseChunkGenerator built from the preset held
 * in the stored tag. The codec round-trips the biome source, the noise settings and that tag. The
 * constructor wires a BiomeStageHandler when the biome source is a StubBiomeSource2. initTerrain
 * must run before any method that dereferences terrain. buildTerrain fills noise, then runs the
 * pre-surface stage, the surface, the post-surface stage and carving on a background executor, and
 * every entry point that receives a RandomState stores its noises for getNoises.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.QuartPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.Util;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.CarvingMask;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.Beardifier;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseChunk;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.NoiseSettings;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.SingleThreadedRandomSource;
import net.minecraft.world.level.levelgen.WorldGenerationContext;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.carver.WorldCarver;
import net.minecraft.world.level.levelgen.carver.CarvingContext;
import net.minecraft.world.level.levelgen.densityfunction.DensityVolume;
import net.minecraft.world.level.levelgen.densityfunction.SamplerContext;
import net.minecraft.world.level.levelgen.material.rule.MaterialRule;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

import org.jspecify.annotations.Nullable;

public class ExotelChunkGenerator extends NoiseBasedChunkGenerator {
    /**
     * Stable codec used both for registration and as codec(); decoding calls the three-argument
     * constructor with the biome source, settings holder and tag.
     */
    public static final MapCodec<ExotelChunkGenerator> CODEC;
    /**
     * Overwritten with the noises of whichever RandomState last passed through createBiomes,
     * buildTerrain, carveRegion, getBaseHeight, getBaseColumn or createNoiseChunk; null before the
     * first of these.
     */
    private HolderGetter<NormalNoise> noises;
    private final Holder<NoiseGeneratorSettings> settings;
    private final CompoundTag tag;
    /**
     * Null unless the biome source is a StubBiomeSource2, which is why runBiomeStage checks it
     * first.
     */
    private final BiomeStageHandler biomeHelper;
    /**
     * Null until initTerrain runs; getGenDepth and getMinY fall back to the noise settings while
     * it is.
     */
    private BaseChunkGenerator terrain;
    private static String[] strings;

    static {
        // The codec built next reads strings[2], [3] and [4] as its field names, so the table has
        // to be filled first.
        initStrings();
        CODEC = RecordCodecBuilder.mapCodec((ChunkGeneratorInstance) -> ChunkGeneratorInstance.group(
                BiomeSource.CODEC.fieldOf(strings[2]).forGetter(generator -> generator.biomeSource),
                NoiseGeneratorSettings.CODEC.fieldOf(strings[3]).forGetter(generator -> generator.settings),
                CompoundTag.CODEC.fieldOf(strings[4]).forGetter(chunkGenerator -> chunkGenerator.tag)
        ).apply(ChunkGeneratorInstance, ChunkGeneratorInstance.stable(ExotelChunkGenerator::new)));
    }

    public ExotelChunkGenerator(BiomeSource source, Holder<NoiseGeneratorSettings> settings,CompoundTag tag) {
        super(source, settings);
        this.settings = settings;
        this.tag = tag;
        // The handler is created before applyBuildContext hands this generator to the biome
        // source, so it already exists when the source sees it.
        this.biomeHelper = biomeSource instanceof StubBiomeSource2 s ? new BiomeStageHandler(this,s) : null;
        if(biomeSource instanceof StubBiomeSource2 s){
            s.applyBuildContext(this);
        }
    }

    /**
     * Reads the preset from the tag, picks the terrain factory registered for its type, builds it
     * for this seed, then applies its placement modifiers; buildTerrain, carving, height queries,
     * getSeaLevel, decoration and mob spawning all dereference the result.
     */
    public void initTerrain(long seed){
        PresetState state = PresetState.fromNbt(tag);
        this.terrain = WorldgenTypes.LEVEL_SEED_FACTORY_KEY.get2(state.type).apply(this,seed);
        terrain.applyPlacementModifiers();
    }

    @Override
    public CompletableFuture<ChunkAccess> createBiomes(RandomState x, Blender y, StructureManager u, ChunkAccess v) {
        noises = x.noises;
        return super.createBiomes(x,y,u,v);
    }

    public CompletableFuture<ChunkAccess> buildTerrain(ChunkAccess chunkAccess, Blender blender, RandomState randomState, StructureManager structureManager, BiomeManager biomeManager, @Nullable WorldGenRegion worldGenRegion, Set<Holder<Biome>> biomes) {
        this.noises = randomState.noises;
        // Noise is filled with an empty blender whatever blender is passed in; the remaining steps
        // run once filling completes, on a background executor named by strings[0].
        return this.terrain.fillFromNoise(Blender.empty(), structureManager, chunkAccess, randomState).thenApplyAsync(chunk -> {
            this.runBiomeStage(chunk, BiomeStageHandler.BiomeStage.PRE_SURFACE);
            // The surface is built only when shouldUseAquifer returns false for this chunk with
            // the SURFACE flag; otherwise the filled noise blocks are kept as they are.
            if(!this.terrain.shouldUseAquifer(chunk.getPos().x(), chunk.getPos().z(), GenerationFlags.SURFACE)){
                // A StubBiomeSource2 gets the terrain's own surface builder; any other source goes
                // through the vanilla surface system with the settings' material rule.
                if(biomeSource instanceof StubBiomeSource2 b) terrain.buildSurface(null, structureManager,chunk,b,randomState);
                else{
                    final WorldGenerationContext worldGenerationContext = new WorldGenerationContext(this, chunk.getHeightAccessorForGeneration());
                    final NoiseChunk noiseChunk = this.createNoiseChunk(chunk, structureManager, blender, randomState);
                    // The noise chunk is closed whether or not surface building throws, and a
                    // failure while closing is attached to the original exception as suppressed.
                    try {
                        randomState.surfaceSystem().buildSurface(randomState, biomeManager, worldGenerationContext, chunk, noiseChunk, this.settings.value().materialRule().value(), biomes);
                    } catch(Throwable v) {
                        if (noiseChunk != null) {
                            try {
                                noiseChunk.close();
                            } catch (Throwable k) {
                                v.addSuppressed(k);
                            }
                        }

                        throw v;
                    }

                    if (noiseChunk != null) {
                        noiseChunk.close();
                    }
                }
            }
            this.runBiomeStage(chunk, BiomeStageHandler.BiomeStage.POST_SURFACE);
            // Carving reads neighbouring chunks from the region, so it is skipped when none is
            // given.
            if (worldGenRegion != null) this.carveRegion(worldGenRegion, randomState, biomeManager, structureManager, chunk, blender);
            return chunk;
        }, Util.backgroundExecutor().forName(strings[0]));
    }
    /**
     * For every chunk within 8 in X and Z (17 by 17, so 289 chunks), each carver of that neighbour
     * is reseeded and, if it reports a start chunk, carves this chunk: a CustomCarver through a
     * CarvingContext, any other carver into a shared mask that applyCarvingMask then turns into
     * blocks.
     */
    public void carveRegion(WorldGenRegion worldGenRegion, RandomState random, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, Blender blender) {
        this.noises = random.noises;
        // Skipped entirely where shouldUseAquifer returns true for the CARVERS flag.
        if(terrain.shouldUseAquifer(chunk.getPos().x(), chunk.getPos().z(), GenerationFlags.CARVERS)) return;
        long seed = random.seed();
        CarvingMask.Filter filter = blender.getCarvingFilter();
        int i = chunk.getPos().x();
        int j = chunk.getPos().z();
        NoiseChunk noiseChunk = this.createNoiseChunk(chunk, structureManager, Blender.of(worldGenRegion), random);
        try {
            final WorldGenerationContext worldGenerationContext = new WorldGenerationContext(this, chunk.getHeightAccessorForGeneration());
            // Carving band: with minGenY -64 and depth 384 on a chunk that is not upgrading, i2 =
            // -63 and i3 = -64 + 384 - 1 - 7 = 312; an upgrading chunk drops the 7-layer margin
            // and reaches 319.
            int i1 = chunk.isUpgrading() ? 0 : 7;
            int i2 = worldGenerationContext.getMinGenY() + 1;
            int i3 = worldGenerationContext.getMinGenY() + worldGenerationContext.getGenDepth() - 1 - i1;
            final CarvingMask carvingMask = new CarvingMask(i2, i3);
            Aquifer aquifer = terrain.createAquifer(chunk, random);
            random.createClimateSampler(SamplerContext.builder().enableCaches().build());
            // Quart-coordinate biome lookups go to the stub source's sampleBiome when it is one,
            // otherwise to the vanilla source with the climate sampler.
            BiomeManager.NoiseBiomeSource noiseBiomes = (posx,y,z)-> biomeSource instanceof StubBiomeSource2 s ? s.sampleBiome(posx,y,z) : biomeSource.getNoiseBiome(posx,y,z,random.sampler());
            BiomeManager biomeManager1 = biomeManager.withDifferentSource(noiseBiomes);
            SingleThreadedRandomSource singleThreadedRandomSource = new SingleThreadedRandomSource(seed);

            // Integer division followed by +1 forces an odd value: 10 gives 11, and -7 gives -3 *
            // 2 + 1 = -5.
            long carverSeed = singleThreadedRandomSource.nextLong() / 2L * 2L + 1L;
            long carverSeed1 = singleThreadedRandomSource.nextLong() / 2L * 2L + 1L;
            for(int l = i - 8; l <= i + 8; ++l) {
                for (int j1 = j - 8; j1 <= j + 8; ++j1) {
                    ChunkPos chunkPos = new ChunkPos(l, j1);
                    ChunkAccess chunkAccess = worldGenRegion.getChunk(chunkPos.x(), chunkPos.z());
                    // Carvers come from the neighbour's carver biome, which is sampled lazily at
                    // its minimum corner at quart y 0.
                    for (Holder<?> holder : chunkAccess.carverBiome(() -> this.getBiomeGenerationSettings(noiseBiomes.getNoiseBiome(QuartPos.fromBlock(chunkPos.getMinBlockX()), 0,QuartPos.fromBlock(chunkPos.getMinBlockZ())))).getCarvers()) {
                        WorldCarver carver = (WorldCarver) holder.value();
                        // Addition binds tighter than XOR, so the seed is (carverSeed*l +
                        // carverSeed1*j1) ^ seed; for a given world seed a neighbour's start check
                        // comes out the same whichever chunk is being carved.
                        singleThreadedRandomSource.setSeed(carverSeed * (long) l + carverSeed1 * (long) j1 ^ seed);
                        if (carver.isStartChunk(singleThreadedRandomSource)) {
                            // The CarvingContext carries the aquifer, noise chunk, material rule
                            // and carving band, so a CustomCarver writes blocks itself instead of
                            // only marking the mask.
                            if (carver instanceof CustomCarver customCarver) {
                                CarvingContext carvingContext = new CarvingContext(chunk, biomeManager1::getBiome, aquifer, random, noiseChunk, worldGenerationContext, settings.value().materialRule().value(), customCarver,i2,i3);
                                carver.carve(worldGenerationContext, singleThreadedRandomSource, chunk.getPos(), chunkPos, carvingContext);
                            }
                            else carver.carve(worldGenerationContext, singleThreadedRandomSource, chunk.getPos(), chunkPos, carvingMask);
                        }
                    }
                }
            }
            // The mask is converted into blocks only if some carver marked at least one position.
            if(!carvingMask.isEmpty()) applyCarvingMask(chunk,carvingMask,random,worldGenerationContext,noiseChunk,biomeManager1::getBiome,filter);
        } catch (Throwable v) {
            if (noiseChunk != null) {
                try {
                    noiseChunk.close();
                } catch (Throwable y) {
                    v.addSuppressed(y);
                }
            }

            throw v;
        }

        if (noiseChunk != null) {
            noiseChunk.close();
        }
    }
    /**
     * Walks every marked column of the mask and replaces each position that passes the filter
     * (every position when the filter is null) with the aquifer's substance for it.
     */
    private void applyCarvingMask(ChunkAccess access, CarvingMask mask, RandomState state, WorldGenerationContext context, NoiseChunk noiseChunk, Function<BlockPos,Holder<Biome>> biomeGetter, CarvingMask.@Nullable Filter filter) {
        ChunkPos chunkpos = access.getPos();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        BlockPos.MutableBlockPos belowPos = new BlockPos.MutableBlockPos();
        Aquifer aquifer = noiseChunk.aquifer();
        MaterialRule materialrule = this.settings.value().materialRule().value();
        mask.visit((x, z, minY, maxY) -> {
            boolean flag = false;
            int j = chunkpos.getBlockX(x);
            int k = chunkpos.getBlockZ(z);

            // Top-down order matters: once a blockTag11 block or mycelium is seen, flag stays set
            // for the rest of that column, so lower carved positions may restore a top material on
            // the block beneath them.
            for(int l = maxY; l >= minY; --l) {
                if (filter == null || filter.test(x, l, z)) {
                    pos.set(j, l, k);
                    BlockState blockstate = access.getBlockState(pos);
                    if (blockstate.is(ExotelcraftTags.blockTag11) || blockstate.is(Blocks.MYCELIUM)) {
                        flag = true;
                    }

                    BlockState blockstate1 = aquifer.computeSubstance(j, l, k, 0);
                    // A null substance leaves the block untouched.
                    if (blockstate1 != null) {
                        access.setBlockState(pos, blockstate1);
                        // A non-empty fluid is queued for post-processing only when the aquifer
                        // asks for fluid updates.
                        if (aquifer.shouldScheduleFluidUpdate() && !blockstate1.getFluidState().isEmpty()) {
                            access.markPosForPostProcessing(pos);
                        }

                        if (flag) {
                            belowPos.setWithOffset(pos, Direction.DOWN);
                            // An exposed blockTag10 block under a carved spot is replaced by the
                            // surface system's top material, which is told whether the carved spot
                            // now holds fluid.
                            if (access.getBlockState(belowPos).is(ExotelcraftTags.blockTag10)) {
                                state.surfaceSystem().topMaterial(materialrule, state, context, biomeGetter, access, noiseChunk.cachingSamplers(), belowPos, !blockstate1.getFluidState().isEmpty()).ifPresent((topState) -> {
                                    access.setBlockState(belowPos, topState);
                                    if (!topState.getFluidState().isEmpty()) {
                                        access.markPosForPostProcessing(belowPos);
                                    }

                                });
                            }
                        }
                    }
                }
            }

        });
    }

    @Override
    public void applyBiomeDecoration(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {
        ChunkPos pos = chunk.getPos();
        // Decoration and mob spawning are skipped where shouldUseAquifer returns true for their
        // flag; mob spawning checks the region's centre chunk.
        if(terrain.shouldUseAquifer(pos.x(),pos.z(), GenerationFlags.FEATURES)) return;
        super.applyBiomeDecoration(level, chunk, structureManager);
    }

    @Override
    public void spawnOriginalMobs(WorldGenRegion region) {
        ChunkPos pos = region.getCenter();
        if(terrain.shouldUseAquifer(pos.x(),pos.z(), GenerationFlags.MOBS)) return;
        super.spawnOriginalMobs(region);
    }

    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types types, LevelHeightAccessor accessor, RandomState r) {
        this.noises = r.noises;
        return terrain.getBaseHeight(x, z, types);
    }
    /**
     * Same terrain height query for callers that have no RandomState or accessor.
     */
    public int getHeightAt(int x, int z, Heightmap.Types types){
        return terrain.getBaseHeight(x, z, types);
    }

    @Override
    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor accessor, RandomState r) {
        this.noises = r.noises;
        int i = terrain.getBaseHeight(x,z, Heightmap.Types.OCEAN_FLOOR_WG);
        int j = this.terrain.getGenDepth();
        int k = this.terrain.getMinY();
        BlockState[] states = new BlockState[j];
        for(j -= 1; j >= 0; --j) {
            int l = j + k;
            if (l > i) {
                if (l > this.getSeaLevel())
                    states[j] = BlockStates.AIR_STATE;
                else
                    states[j] = settings.value().defaultFluid();
            } else states[j] = settings.value().defaultBlock();
        }
        return new NoiseColumn(k, states);
    }
    /**
     * Falls back to the noise settings while terrain is still null, as between construction and
     * initTerrain.
     */
    public int getGenDepth() {
        return terrain == null ? getSettings().value().noiseSettings().height() : terrain.getGenDepth();
    }

    public int getMinY() {
        return terrain == null ? getSettings().value().noiseSettings().minY() : terrain.getMinY();
    }

    @Override
    public int getSeaLevel() {
        return terrain.getSeaLevel();
    }

    /**
     * Samples a volume 16 blocks wide in X and Z from the chunk's minimum corner, over the noise
     * height clamped to the chunk's accessor, with a structure beardifier and the terrain's fluid
     * picker; callers close the result.
     */
    public NoiseChunk createNoiseChunk(ChunkAccess chunkAccess, StructureManager structureManager, Blender blender, RandomState random) {
        this.noises = random.noises;
        NoiseSettings noisesettings = this.settings.value().noiseSettings().clampToHeightAccessor(chunkAccess.getHeightAccessorForGeneration());
        ChunkPos chunkpos = chunkAccess.getPos();
        DensityVolume dv = new DensityVolume(16 ,noisesettings.height(), 16, chunkpos.getMinBlockX(), noisesettings.minY(), chunkpos.getMinBlockZ());
        Beardifier beardifier = Beardifier.forStructuresInChunk(structureManager, chunkAccess.getPos());
        return new NoiseChunk(random, beardifier, this.settings.value(), terrain.getFluidPicker(), blender, dv);
    }
    private void runBiomeStage(ChunkAccess access, BiomeStageHandler.BiomeStage stage){
        if (biomeHelper != null) {
            biomeHelper.runStage(access, stage);
        }
    }

    public Holder<NoiseGeneratorSettings> getSettings() {
        return this.settings;
    }

    public BaseChunkGenerator getTerrain() {
        return terrain;
    }

    public CompoundTag getTag() {
        return this.tag;
    }

    public HolderGetter<NormalNoise> getNoises() {
        return this.noises;
    }

    public BiomeStageHandler getBiomeHelper() {
        return biomeHelper;
    }

    protected MapCodec<? extends ChunkGenerator> codec() {
        return CODEC;
    }

    /**
     * Registers the codec under a mod-namespaced path taken from strings[1]; the static
     * initializer has filled the table before this can run.
     */
    public static void registerChunkGenerator(){
        Registry.register(BuiltInRegistries.CHUNK_GENERATOR, ExotelMod.makeLocation(strings[1]),CODEC);
    }

    // Decodes one entry of the obfuscated string table.
    private static String decodeString(char[] chars, long key, int seed) {
        // Each char is XORed with the running mix, the low 32 bits of key and ~i; mix is then
        // rotated and key changed for the next index, so output depends on position as well as on
        // key and seed.
        int mix = seed;
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= mix ^ (int) key ^ ~i;
            mix = Integer.rotateLeft(mix, 3) ^ i * 1850440538;
            key ^= (long) i;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decodeString(""
                .toCharArray(), 0x71dedc3606afa7afL ^ 0x7323ee0cd396bc42L, 1669996759);
        strings[1] = decodeString("".toCharArray(),
                0xc3e0100f2d527a7L ^ 0x82984bb4058ed05fL, 139866411);
        strings[2] = decodeString(""
                .toCharArray(), 0x72d194b58b2ccbdeL ^ 0xff56de418dd4b114L, 391842774);
        strings[3] = decodeString("".toCharArray(),
                0x189d5417bc320307L ^ 0xdca1bba372ce1b53L, -794759509);
        strings[4] = decodeString(""
                .toCharArray(), 0x2cca76813730d8c3L ^ 0x5b430abdd4f7a15bL, 2032694145);
    }

    /**
     * Five slots, matching indices 0 to 4 as used by fillStrings and the rest of the class.
     */
    private static void initStrings() {
        strings = new String[5];
        fillStrings();
    }
}

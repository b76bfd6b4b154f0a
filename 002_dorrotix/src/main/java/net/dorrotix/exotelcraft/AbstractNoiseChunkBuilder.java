/*
 * Turns interpolated density noise into blocks for one chunk and into per-column height summaries.
 * A per-chunk grid fills its corner values through the subclass's fillNoiseSlice and interpolates
 * them along y, x and z. During population, each interpolated density is shaped, optionally carved
 * by noodle samplers and offset by structure terrain adaptation. An aquifer and a chain of pickers
 * then map it to a block state. Two per-instance caches hold the grids and the height summaries
 * built from the same grids. Both need the lazy set-up in ensureInitialized, which populateNoise
 * and buildColumn run before any cache lookup.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderGetter;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.chunk.ProtoChunk;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.Beardifier;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.NoiseRouter;
import net.minecraft.world.level.levelgen.NoiseSettings;
import net.minecraft.world.level.levelgen.PositionalRandomFactory;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public abstract class AbstractNoiseChunkBuilder extends ChunkGeneratorBase {

    /**
     * This initializer runs before the static block below it because of textual order, so the
     * array exists when initLookupStrings writes into it; the constructor then reads an entry as a
     * cache name.
     */
    private static String[] lookupStrings = new String[2];

    static {
        initLookupStrings();
    }

    /**
     * Both flags start true in the constructor; when false, sampleInitialDensity returns its input
     * unchanged and createNoiseSampler returns an identity sampler that registers no extra grids.
     */
    protected boolean oreVeinsEnabled, noiseEnabled;

    /**
     * cellCountX and cellCountZ come from 16 / cellWidth with integer division; for example a
     * cellWidth of 4 gives 4 cells per chunk side.
     */
    protected final int cellWidth, cellHeight, cellCountY, cellCountX, cellCountZ;
    protected final int minCellY, maxCellY;
    protected final int baseMinY, minY, maxYExclusive, maxY, height;
    protected final int seaLevel;
    /**
     * Null until ensureInitialized creates it, unless assigned earlier; both samplers share one
     * positional random derived from randomSeed.
     */
    public CaveDensitySampler noiseSampler;
    public NoodleCaveDensity oreVeinSampler;
    protected final NoiseRouter noiseRouter;
    protected final BlockState defaultBlock, defaultFluid;
    protected HolderGetter<NormalNoise.NoiseParameters> noiseParametersHolder;
    /**
     * Read and written only inside the synchronized ensureInitialized, so the lock also orders its
     * visibility.
     */
    private boolean initialized;
    /**
     * Unlike columnCache this is not final and is built lazily, so any path that reads it must run
     * ensureInitialized first.
     */
    private ChunkCache<InterpolatedColumnGenerator> noiseChunkCache;
    private final ChunkCache<ColumnData> columnCache;
    private final LerpSpec upperInterpolator;
    private final LerpSpec lowerInterpolator;

    /**
     * Passed as the fill callback to every InterpolatedColumnGenerator that noiseChunkCache
     * creates, so it supplies the raw values the grids interpolate.
     */
    protected abstract void fillNoiseSlice(double[] buffer, double[] buffer2, int cellX, int cellY, int cellZ, int i);

    /**
     * Lazily creates the noise cache, noise parameters and samplers on first use. Fields already
     * set by a subclass are kept. The flag is set once the work is done, and callers wait on the
     * lock, so a repeated call never rebuilds them.
     */
    public synchronized void ensureInitialized() {
        if (!this.initialized) {
            if (this.noiseChunkCache == null) {
                // The factory builds one grid per chunk and positions it at the chunk's first
                // cell, cx * cellCountX by cz * cellCountZ, before returning it; fillFromNoise
                // relies on this and does not update the cached grid again.
                this.noiseChunkCache = new ChunkCache<>(lookupStrings[0], (cx, cz) -> {
                    var grid = new InterpolatedColumnGenerator(this.cellCountX, this.cellCountY, this.cellCountZ, this::fillNoiseSlice);
                    grid.updateGrid(cx * this.cellCountX, cz * this.cellCountZ);
                    return grid;
                });
            }
            if (this.noiseParametersHolder == null)
                this.noiseParametersHolder = this.chunkGenerator.getNoiseParameters();

            // Derived only from randomSeed, so the samplers are the same for every instance built
            // with the same seed and algorithm.
            var random = this.randomAlgorithm.newInstance(this.randomSeed).forkPositional();
            if (this.noiseSampler == null)
                this.noiseSampler = new CaveDensitySampler(noiseParametersHolder, random, this.minCellY);
            if (this.oreVeinSampler == null)
                this.oreVeinSampler = new NoodleCaveDensity(noiseParametersHolder, random, this.cellWidth, this.cellHeight);
            this.initialized = true;
        }
    }

    /**
     * Returns base unchanged when noise is off; otherwise cell indices become block coordinates,
     * for example cellX 3 with cellWidth 4 samples at x = 12.
     */
    protected double sampleInitialDensity(double base, double bias, int cellX, int cellY, int cellZ) {
        if (this.noiseEnabled) {
            base = this.noiseSampler.computeDensity(base, bias, cellX * this.cellWidth, cellY * this.cellHeight, cellZ * this.cellWidth);
        }
        return base;
    }

    /**
     * The returned function reads the grid's current interpolated value, so it is only meaningful
     * inside fillFromNoise after the grids have been interpolated to (x, y, z).
     */
    private IntBlockStateFunction createSubstanceSupplier(NoiseGrid3D grid, Beardifier beardifier, Aquifer aquifer, NoiseSampler2 sampler, MutableBlockContext context) {
        return (x, y, z) -> {
            double density = grid.getResult();
            // Scales the raw density by a fixed divisor and clamps it into a fixed range, so the
            // cubic on the next line works on bounded input.
            density = Mth.clamp(density / Double.longBitsToDouble(0xa612af631a42b581L ^ 0xe67baf631a42b581L), Double.longBitsToDouble(0xd0fd7ec13a053323L ^ 0x6f0d7ec13a053323L), Double.longBitsToDouble(0x166f7fa45242fca3L ^ 0x299f7fa45242fca3L));
            // Applies a cubic of the form d / a − d³ / b, which flattens large magnitudes smoothly
            // instead of cutting them off.
            density = density / Double.longBitsToDouble(0xdf02c472058b0c03L ^ 0x9f02c472058b0c03L) - density * density * density / Double.longBitsToDouble(0x5a693ac3578eceL ^ 0x4062693ac3578eceL);

            density = sampler.sample(density, x, y, z);
            // setPosition moves the shared context before the aquifer sees it on the next line, so
            // both calls use the same position.
            density += beardifier.compute(context.setPosition(x, y, z));

            return aquifer.computeSubstance(context, density);
        };
    }

    /**
     * The upper blend runs first and the lower blend works on its result; the upper one is given
     * the total height as its offset and the lower one the block y.
     */
    protected double applyDensityBlend(double density, int y) {
        density = this.upperInterpolator.lerpByOffset(density, this.height);
        density = this.lowerInterpolator.lerpByOffset(density, y);
        return density;
    }

    protected void scheduleFluidUpdate(ChunkAccess chunk, Aquifer sampler, BlockPos pos, BlockState state) {
        if (sampler.shouldScheduleFluidUpdate() && !state.getFluidState().isEmpty()) {

        }
    }

    /**
     * Writes blocks straight into chunk sections without locks; populateNoise acquires the
     * sections before calling this and releases them afterwards.
     */
    private void fillFromNoise(ChunkAccess chunk, StructureManager structureManager, RandomState randomState) {
        ChunkPos chunkPos = chunk.getPos();
        int cx = chunkPos.x;
        int cz = chunkPos.z;
        int startX = chunkPos.getMinBlockX();
        int startZ = chunkPos.getMinBlockZ();
        Heightmap oceanFloor = chunk.getOrCreateHeightmapUnprimed(Heightmap.Types.OCEAN_FLOOR_WG);
        Heightmap worldSurface = chunk.getOrCreateHeightmapUnprimed(Heightmap.Types.WORLD_SURFACE_WG);
        Beardifier beardifier = Beardifier.forStructuresInChunk(structureManager, chunkPos);
        Aquifer aquifer = this.createAquifer(chunk, randomState);
        BlockPos.MutableBlockPos mutableBlockPos = new BlockPos.MutableBlockPos();
        List<NoiseGrid3D> cellDensityFunctions = new ArrayList<>();
        NoiseGrid3D dimensionDensityFunction = this.noiseChunkCache.getChunk(cx, cz);
        // When ore veins are on, this registers four extra grids through the list's add, so they
        // are interpolated in step with the main grid below.
        NoiseSampler2 noodleSampler = this.createNoiseSampler(chunkPos, cellDensityFunctions::add);
        IntBlockStateFunction supplier = this.createSubstanceSupplier(dimensionDensityFunction, beardifier, aquifer, noodleSampler, new MutableBlockContext());
        // The noise-driven supplier is added first, then the providers from blockStateProviders,
        // and defaultBlock is given to build.
        SurfaceRuleBuilder.Builder builder = new SurfaceRuleBuilder.Builder().addPicker(supplier);
        this.blockStateProviders.forEach(builder::addPicker);
        SurfaceRuleBuilder surfaceRule = builder.build(this.defaultBlock);

        // Only the newly created grids are positioned here; the cached dimension grid was
        // positioned by its cache factory and is added afterwards, so it is interpolated but not
        // refilled.
        cellDensityFunctions.forEach(f -> f.updateGrid(cx * this.cellCountX, cz * this.cellCountZ));
        cellDensityFunctions.add(dimensionDensityFunction);

        for (int cellX = 0; cellX < this.cellCountX; ++cellX) {
            final int cellX_ = cellX;
            for (int cellZ = 0; cellZ < this.cellCountZ; ++cellZ) {
                final int cellZ_ = cellZ;
                // Starts with the top section and its index so the first y compared on the next
                // lines triggers a lookup only when its section differs.
                LevelChunkSection section = chunk.getSection(chunk.getSectionsCount() - 1);
                int lastSection = chunk.getSectionsCount() - 1;
                for (int cellY = 0; cellY < this.cellCountY; ++cellY) {
                    int cellY_ = cellY;
                    // Every grid must load the corners of the same cell before any interpolation
                    // step, or getResult would mix values from different cells.
                    cellDensityFunctions.forEach(f -> f.loadCorners(cellX_, cellY_, cellZ_));

                    for (int offsetY = 0; offsetY < this.cellHeight; ++offsetY) {
                        // Block y starts from minCellY * cellHeight; for example, with cellHeight
                        // 8 and minCellY -8, cellY 0 and offsetY 0 give y = -64.
                        int y = offsetY + cellY * this.cellHeight + minCellY * cellHeight;
                        // Masks to the in-section coordinate and also works for negative y in
                        // two's complement: -64 gives 0 and -1 gives 15.
                        int yi = y & 15;
                        int sectionIndex = chunk.getSectionIndex(y);
                        if (lastSection != sectionIndex) {
                            lastSection = sectionIndex;
                            section = chunk.getSection(sectionIndex);
                        }

                        double py = (double)offsetY / (double)this.cellHeight;
                        // The grids are interpolated along y, then x, then z, and the nesting of
                        // the loops keeps that order for every block.
                        cellDensityFunctions.forEach(f -> f.interpolateY(py));

                        for (int offsetX = 0; offsetX < this.cellWidth; ++offsetX) {
                            int x = startX + offsetX + cellX * this.cellWidth;
                            int xi = x & 15;
                            double px = (double)offsetX / (double)this.cellWidth;
                            cellDensityFunctions.forEach(f -> f.interpolateX(px));

                            for (int offsetZ = 0; offsetZ < this.cellWidth; ++offsetZ) {
                                int z = startZ + offsetZ + cellZ * this.cellWidth;
                                int zi = z & 15;
                                double pz = (double)offsetZ / (double)this.cellWidth;
                                cellDensityFunctions.forEach(f -> f.interpolateZ(pz));

                                BlockState blockState = surfaceRule.apply(x, y, z);
                                // Air is skipped entirely, so it is neither written nor passed to
                                // the heightmaps or the fluid check.
                                if (blockState.equals(ModBlockStates.AIR)) continue;

                                // Light-emitting blocks in a ProtoChunk are marked for
                                // post-processing at their world position.
                                if (blockState.getLightEmission() != 0 && chunk instanceof ProtoChunk proto) {
                                    proto.markPosForPostprocessing(mutableBlockPos.set(x, y, z));
                                }

                                // The false argument asks for no locking inside the section; it
                                // relies on the acquire done in populateNoise.
                                section.setBlockState(xi, yi, zi, blockState, false);
                                oceanFloor.update(xi, y, zi, blockState);
                                worldSurface.update(xi, y, zi, blockState);
                                this.scheduleFluidUpdate(chunk, aquifer, mutableBlockPos.set(x, y, z), blockState);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills both lookup entries once during class initialization, before any instance can read
     * them.
     */
    private static void initLookupStrings() {
        lookupStrings[0] =
                decodeString("\ufe47\uc4c8\ubca0\u6d76\ue053\u12b3\u6190\u38e6\u133d\u7d4e".toCharArray(), 0xc39d2d0a8a9f1420L ^ 0xc39d2d0a8a9fbddfL, (int) ((long) 11918416 ^ -244692861));
        lookupStrings[1] =
                decodeString("\u7928\u5152\ude7b\u72f0\ub50c\u446b\u252b\ucb7e\ua5c8".toCharArray(), 0x41a1825ffdba5909L ^ 0x41a1825ffdba4a6fL, (int) ((long) -1992166671 ^ -224930122));
    }

    // Decodes an encoded string constant in place.
    private static String decodeString(char[] chars, long key, int seed) {
        // Each char is XORed with a state word that is remixed for every index from the key, the
        // seed and the index. The seed and the key also change each step, so one char's result
        // depends on all steps before it. The input array is overwritten and then wrapped in a new
        // String.
        int base = (int) -915117951L;
        int mask = base & ~-1843337384 | 0x9220e758 & ~base;
        int state = (mask | seed) - (mask & seed);
        for (int index = 0; index < chars.length; index++) {
            int keyBits = (int) key;
            int mixed = (state | keyBits) - (state & keyBits);
            int allBits = (int) ((long) 1663042053 ^ -1663042054);
            int inverted = index & ~allBits | allBits & ~index;
            int blended = (mixed | inverted) & (~inverted | ~mixed);
            int offset = seed - index * chars.length;
            state = index + (~(((blended | offset) & (~offset | ~blended)) - 1) * seed & ~index);
            char current = chars[index];
            chars[index] = (char) (current & ~state | state & ~current);
            int shiftBase = (int) 320473503L;
            int shift = ((shiftBase | 0x131a0960) & (~320473440 | ~shiftBase) | ~index) - ~index;
            int high = seed >>> ~shift + 1;
            seed = high + (seed << shift & ~high);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    @Override
    public CompletableFuture<ChunkAccess> populateNoise(Blender blender, StructureManager structureManager, ChunkAccess chunk, RandomState random) {
        this.ensureInitialized();
        NoiseSettings settings = this.generatorSettingsHolder.value().noiseSettings();
        // Limits work to the overlap of the configured noise range and the chunk's own height
        // range.
        int dimMin = Math.max(settings.minY(), chunk.getMinY());
        int dimMax = Math.min(settings.minY() + settings.height(), chunk.getMaxY());
        Mth.floorDiv(dimMin, this.cellHeight);
        // Counts whole cells in that range; with dimMin -64, dimMax 320 and cellHeight 8 this
        // gives 48. Zero or fewer returns the chunk untouched.
        int n = Mth.floorDiv(dimMax - dimMin, this.cellHeight);
        if (n <= 0) {
            return CompletableFuture.completedFuture(chunk);
        }
        // Section index of the highest covered block, here 48 * 8 - 1 - 64 = 319, so the loop
        // acquires every section from that one down to the section at dimMin.
        int o = chunk.getSectionIndex(n * this.cellHeight - 1 + dimMin);
        int p = chunk.getSectionIndex(dimMin);
        HashSet<LevelChunkSection> set = Sets.newHashSet();
        for (int q = o; q >= p; --q) {
            LevelChunkSection levelChunkSection = chunk.getSection(q);
            levelChunkSection.acquire();
            set.add(levelChunkSection);
        }
        // Generation runs on the calling thread before the future is created; the returned future
        // only hands the chunk back on the background executor.
        this.fillFromNoise(chunk, structureManager, random);
        // whenCompleteAsync runs whether or not the stage failed, so each acquired section gets
        // its release call.
        return CompletableFuture.supplyAsync(() -> chunk, Util.backgroundExecutor()).whenCompleteAsync((c, throwable) -> {
            for (LevelChunkSection levelChunkSection : set) {
                levelChunkSection.release();
            }
        });
    }

    protected ColumnData getColumnAt(int x, int z) {
        return this.columnCache.getChunk(x, z);
    }

    /**
     * The returned lambda reads each grid's current result, so it only gives correct values inside
     * the interpolation loop after interpolateZ has run for the block being sampled.
     */
    private NoiseSampler2 createNoiseSampler(ChunkPos chunkPos, Consumer<ColumnSampler> cellDensityFunctionConsumer) {
        if (!this.oreVeinsEnabled) {
            return (base, x, y, z) -> base;
        }

        ColumnSampler noodleToggle = new ColumnSampler(cellCountX, cellCountY, cellCountZ, minCellY, this.oreVeinSampler::fillNoodle);
        ColumnSampler noodleThickness = new ColumnSampler(cellCountX, cellCountY, cellCountZ, minCellY, this.oreVeinSampler::fillThickness);
        ColumnSampler noodleRidgeA = new ColumnSampler(cellCountX, cellCountY, cellCountZ, minCellY, this.oreVeinSampler::fillRidgeA);
        ColumnSampler noodleRidgeB = new ColumnSampler(cellCountX, cellCountY, cellCountZ, minCellY, this.oreVeinSampler::fillRidgeB);

        cellDensityFunctionConsumer.accept(noodleToggle);
        cellDensityFunctionConsumer.accept(noodleThickness);
        cellDensityFunctionConsumer.accept(noodleRidgeA);
        cellDensityFunctionConsumer.accept(noodleRidgeB);

        return (base, x, y, z) -> {
            double t = noodleToggle.getResult();
            double th = noodleThickness.getResult();
            double r1 = noodleRidgeA.getResult();
            double r2 = noodleRidgeB.getResult();
            return this.oreVeinSampler.applyNoodleCarving(base, x, y, z, t, th, r1, r2, this.minY);
        };
    }

    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types type) {
        // Shifting by 4 floors block coordinates to chunk coordinates, so x = -1 maps to chunk -1,
        // not 0.
        int cx = x >> 4;
        int cz = z >> 4;
        return this.columnCache.getChunk(cx, cz).baseHeightAt(x, z, type);
    }

    @Override
    public Aquifer createAquifer(ChunkAccess chunk, RandomState randomState) {
        // A fresh positional random is forked from the same seed on each call, so every aquifer
        // starts from identical random state.
        PositionalRandomFactory random = this.randomAlgorithm.newInstance(this.randomSeed).forkPositional();
        NoiseChunkFactory noiseChunkFactory = NoiseChunkFactory.create(chunk, randomState, this.generatorSettingsHolder.value(), this.getFluidPicker(), this);
        NoiseRouter router = this.generatorSettingsHolder.value().noiseRouter();
        // The arguments after defaultFluid are seaLevel, a level ten blocks above minY, minY,
        // height and cellHeight, plus the aquifer flag from the settings.
        NoiseAquiferFactory noiseAquiferFactory = new NoiseAquiferFactory(router, random, noiseChunkFactory,
                this.defaultFluid, this.seaLevel, this.minY + 10,
                this.minY, this.height, this.cellHeight, this.generatorSettingsHolder.value().aquifersEnabled());
        return noiseAquiferFactory.createAquifer(chunk);
    }

    private ColumnData buildColumn(int cx, int cz) {
        // Needed because columnCache can call this before anything else has built noiseChunkCache.
        this.ensureInitialized();

        int noValue = 16;
        short leaf0 = (short)this.minY;
        short leaf1 = (short)this.maxY;

        // Shares the cached grid with fillFromNoise but interpolates it through a separate set of
        // methods: loadCorners2, lerpEdges, lerpPlanes and lerpFinal.
        InterpolatedColumnGenerator noiseChunk = this.noiseChunkCache.getChunk(cx, cz);
        short[] bottomHeights = new short[256];
        short[] leaf2 = new short[256];
        short[] leaf3 = new short[256];

        // Each array has one entry per column, 16 by 16, indexed z + x * 16 with local x and z in
        // 0..15.
        Arrays.fill(bottomHeights, (short)noValue);
        Arrays.fill(leaf2, (short)noValue);
        Arrays.fill(leaf3, leaf0);

        for(int cellX = 0; cellX < this.cellCountX; ++cellX) {
            for(int cellZ = 0; cellZ < this.cellCountZ; ++cellZ) {
                // For a fixed column, y only rises as cellY and then offsetY advance, so a later
                // write always comes from a higher block.
                for(int cellY = 0; cellY < this.cellCountY; ++cellY) {
                    noiseChunk.loadCorners2(cellX, cellY, cellZ);

                    for(int offsetY = 0; offsetY < this.cellHeight; ++offsetY) {
                        int y = this.minY + cellY * this.cellHeight + offsetY;
                        double dy = (double) offsetY / (double) this.cellHeight;
                        noiseChunk.lerpEdges(dy);

                        for(int offsetX = 0; offsetX < this.cellWidth; ++offsetX) {
                            int x = cellX * this.cellWidth + offsetX;
                            double dx = (double) offsetX / (double) this.cellWidth;
                            noiseChunk.lerpPlanes(dx);

                            for(int offsetZ = 0; offsetZ < this.cellWidth; ++offsetZ) {
                                int z = cellZ * this.cellWidth + offsetZ;
                                double dz = (double) offsetZ / (double) this.cellWidth;
                                noiseChunk.lerpFinal(dz);

                                double density = noiseChunk.getFinalValue();
                                // Any strictly positive density counts as solid; zero does not.
                                boolean isSolid = density > 0.0;

                                int columnIndex = z + x * 16;
                                short topHeight = (short)(y + 1);

                                // Because y rises, leaf2 ends up one above the highest block that
                                // is solid or below seaLevel, and bottomHeights one above the
                                // highest solid block.
                                if (y < this.seaLevel || isSolid) leaf2[columnIndex] = topHeight;
                                if (isSolid) bottomHeights[columnIndex] = topHeight;
                                // leaf3 works as a small state machine: minY means no solid block
                                // has been seen yet, and maxY means solid has been seen. The next
                                // non-solid block then writes its own y, which matches neither
                                // marker, so the value stays. For example, solid from -64 to 10
                                // and air at 11 gives 11.
                                if (isSolid && leaf3[columnIndex] == leaf0) leaf3[columnIndex] = leaf1;
                                if (!isSolid && leaf3[columnIndex] == leaf1) {
                                    leaf3[columnIndex] = (short)(topHeight - 1);
                                }
                            }
                        }
                    }
                }
            }
        }

        return new ColumnData(bottomHeights, leaf2, leaf3);
    }

    public AbstractNoiseChunkBuilder(ExoticChunkGenerator chunkGenerator, long seed) {
        super(chunkGenerator, seed);

        // Both flags default to true and the samplers stay null; the heavy set-up waits for
        // ensureInitialized.
        this.noiseEnabled = true;
        this.oreVeinsEnabled = true;
        this.initialized = false;

        NoiseGeneratorSettings generatorSettings = chunkGenerator.getSettingsHolder().value();
        NoiseSettings noiseSettings = generatorSettings.noiseSettings();
        this.minY = noiseSettings.minY();
        this.height = noiseSettings.height();
        // maxY is exclusive in practice: with minY -64 and height 384 it is 320.
        this.maxY = this.height + this.minY;
        this.seaLevel = generatorSettings.seaLevel();
        this.baseMinY = this.minY;
        this.maxYExclusive = this.maxY;
        this.defaultBlock = generatorSettings.defaultBlock();
        this.defaultFluid = generatorSettings.defaultFluid();
        // Read through generatorSettingsHolder, which the super constructor must already have set.
        this.noiseRouter = this.generatorSettingsHolder.value().noiseRouter();

        this.cellHeight = noiseSettings.noiseSizeVertical() * (0xde26f2ae ^ 0xde26f2aa);
        this.cellWidth = noiseSettings.noiseSizeHorizontal() * 4;
        this.cellCountX = 16 / this.cellWidth;
        this.cellCountZ = 16 / this.cellWidth;
        // floorDiv keeps negative values correct: with minY -64 and cellHeight 8, minCellY is -8
        // and maxCellY is 40.
        this.cellCountY = Mth.floorDiv(this.height, this.cellHeight);
        this.minCellY = Mth.floorDiv(this.minY, this.cellHeight);
        this.maxCellY = Mth.floorDiv(this.minY + this.height, this.cellHeight);

        double mij = Double.longBitsToDouble(0x52a30aa632d7da7bL ^ 0xed170aa632d7da7bL);
        this.upperInterpolator = new LerpSpec(mij, 2, (int)((long)0x7A198821 ^ 0x7A198829));
        this.lowerInterpolator = new LerpSpec(Double.longBitsToDouble(0x2608dc13bf86d96eL ^ 0x19b6dc13bf86d96eL), 3, (int)((long)0x159CC9F5 ^ 0x159CC9F5));

        // Unlike the noise cache, this cache is built eagerly here, and its factory is
        // buildColumn.
        this.columnCache = new ChunkCache<>(lookupStrings[0x67977d84 ^ 0x67977d85], this::buildColumn);
    }

    /**
     * Looks up the column summary for the chunk holding (x, z) through columnCache and asks it for
     * the height of the given type.
     */
    public int getHeightAt(int x, int z, ColumnData.Type type) {
        int cx = x >> 4;
        int cz = z >> (0xff4453a9 ^ 0xff4453ad);
        return this.columnCache.getChunk(cx, cz).getHeight(x, z, type);
    }

}

/*
 * Generates chunk terrain from interpolated 3D noise and answers height queries from that same
 * noise. fillFromNoise first initializes lazily and locks the chunk sections in its Y range. It
 * then calls fillNoiseChunk, which walks every 4×8×4 cell and interpolates the terrain noise, plus
 * optional column noises, for each block. Each result passes through the aquifer, the structure
 * adjustment and a chain of block-state layers before blocks and heightmaps are written. Height
 * queries go through a per-chunk cache, whose columns buildColumn derives from the sign of the
 * terrain interpolator alone. Subclasses supply raw cell samples through sampleNoiseCells, and
 * ensureInitialized must run before the noise caches or samplers are touched.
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
import net.minecraft.world.level.levelgen.densityfunction.SamplerContext;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

/**
 * Abstract noise-based chunk generator that provides core functionality
 * for terrain generation using noise functions.
 */
public abstract class AbstractNoiseChunkGenerator extends BaseChunkGenerator {
    /**
     * Minimum Y height of the world.
     */
    public final int minY;

    /**
     * Total height of the world.
     */
    protected final int height;

    /**
     * Maximum Y height of the world.
     */
    public final int maxY;

    /**
     * Sea level height.
     */
    public final int seaLevel;

    /**
     * Bottom of the world, equal to the minimum Y.
     */
    public final int bottomY;

    /**
     * Top of the world, equal to the maximum Y.
     */
    protected final int topY;

    /**
     * Default solid block.
     */
    public final BlockState defaultBlock;

    /**
     * Default fluid block.
     */
    protected final BlockState defaultFluid;

    // Noise sampling parameters
    /**
     * Height of each noise cell in blocks.
     */
    protected final int cellHeight;

    /**
     * Width of each noise cell in blocks.
     */
    protected final int cellWidth;

    /**
     * Number of noise cells along X axis.
     */
    public final int cellCountX;

    /**
     * Number of noise cells along Z axis.
     */
    public final int cellCountZ;

    /**
     * Number of noise cells along Y axis.
     */
    protected final int cellCountY;

    /**
     * Minimum cell index along Y axis.
     */
    public final int minCellY;

    /**
     * Maximum cell index along Y axis.
     */
    protected final int maxCellY;

    // Caches
    private ChunkCache<NoiseCellInterpolator> noiseChunks;
    /**
     * Holds per-chunk height summaries keyed by chunk X and Z and built on demand by buildColumn.
     * getBaseHeight and findHeight shift block coordinates by 4 bits before looking up a chunk
     * here.
     */
    private final ChunkCache<ColumnData> columnCache;

    /**
     * Lookup for the noise parameters.
     */
    protected HolderGetter<NormalNoise> normalNoiseGetter;

    /**
     * Base router of noise functions.
     */
    protected final NoiseRouter noiseRouter;

    // Noise samplers
    /**
     * Sampler for cave barrier noise.
     */
    public CaveNoiseSampler barrierNoise;

    /**
     * Sampler for the terrain shaping noise.
     */
    public NoodleCaveDensity fluidNoise;

    /**
     * Whether this generator uses barrier noise.
     */
    public boolean hasBarrierNoise = ((0xe4caa838 | 0xe4caa839) & (0x1b3557c6 | 0x1b3557c7)) != 0;

    /**
     * Whether the density mapper applies the terrain shaping noise.
     */
    public boolean useBlendingTerms = ((byte)((byte)(0x4f & (byte) 0xf6) | 0)) != 0;

    /**
     * Applied first in applySlides, always with the fixed world height as its position argument.
     */
    private final LerpSpec upperSlide;

    /**
     * Applied second in applySlides to the upper slide's output, with the caller's cellMinY as its
     * position argument.
     */
    private final LerpSpec lowerSlide;

    /**
     * Set only at the end of ensureInitialized, so a run that throws partway is retried on the
     * next call.
     */
    private boolean initialized = false;

    /**
     * Constructs a new noise chunk generator.
     *
     * @param generator The generator providing the settings and noises
     * @param seed The world seed
     */
    public AbstractNoiseChunkGenerator(ExotelChunkGenerator generator, long seed) {
        super(generator, seed);
        // The settings holder is cast to NoiseGeneratorSettings, so the generator must supply that
        // type or construction fails with a ClassCastException.
        NoiseGeneratorSettings settings = (NoiseGeneratorSettings) generator.getSettings().value();
        NoiseSettings heightSettings = settings.noiseSettings();
        this.minY = heightSettings.minY();
        this.height = heightSettings.height();
        // For example, minY -64 and height 384 give maxY 320, one above the highest Y that the
        // cell loops reach.
        this.maxY = this.height + this.minY;
        this.seaLevel = settings.seaLevel();
        this.bottomY = minY;
        this.topY = this.maxY;
        this.defaultBlock = settings.defaultBlock();
        this.defaultFluid = settings.defaultFluid();

        // Uses the inherited noiseSettings holder rather than the settings read above, so the
        // router comes from whatever that holder points to.
        this.noiseRouter = noiseSettings.value().noiseRouter();

        this.cellHeight = 8;
        this.cellWidth = 4;
        // With a cell width of 4, a 16-block chunk holds 4 cells along X and 4 along Z.
        this.cellCountX = 16 / cellWidth;
        this.cellCountZ = 16 / cellWidth;
        // For example, height 384 gives 48 vertical cells, minY -64 gives minCellY -8, and minY +
        // height = 320 gives maxCellY 40. floorDiv keeps negative minY values rounding downward.
        this.cellCountY = Mth.floorDiv(height, cellHeight);
        this.minCellY = Mth.floorDiv(minY, cellHeight);
        this.maxCellY = Mth.floorDiv(minY + height, cellHeight);

        this.upperSlide = new LerpSpec(-0.078125, 2, 8);
        this.lowerSlide = new LerpSpec(0.1171875, 3, 0);

        // Only the column cache is created here; buildColumn calls ensureInitialized itself,
        // because a height query can arrive before any chunk has been filled. The cache name comes
        // from the static string table, which the class's static initializer fills before any
        // constructor runs.
        this.columnCache = new ChunkCache<>(encodedStrings[(int) (0x71fa65ec5fe52307L ^ 0x5fe52307L)], this::buildColumn);
    }

    /**
     * Ensures the generator is properly initialized.
     */
    public synchronized void ensureInitialized() {
        // Each part is created only while it is still null, so values a subclass assigned earlier
        // are kept. The method is synchronized, so concurrent first calls build the shared caches
        // and samplers only once.
        if (!initialized) {
            if (this.noiseChunks == null) {
                // Each cached interpolator is anchored in cell units, so chunk X 3 starts at cell
                // X 12. Its corner values come from the subclass's sampleNoiseCells.
                this.noiseChunks = new ChunkCache<>(
                        encodedStrings[(0xbf01b523 | 0xbf01b522) & (0x40fe4add | 0x40fe4adc)],
                        (pairA, pairB) -> {
                            NoiseCellInterpolator cellInterpolator = new NoiseCellInterpolator(
                                    cellCountX, cellCountY, cellCountZ,
                                    this::sampleNoiseCells
                            );
                            cellInterpolator.setGrid(pairA * this.cellCountX, pairB * this.cellCountZ);
                            return cellInterpolator;
                        }
                );
            }

            if (this.normalNoiseGetter == null) {
                this.normalNoiseGetter = generator.getNoises();
            }

            // Both samplers below share one positional random factory derived from the world seed,
            // so they are reproducible for a given seed.
            PositionalRandomFactory randomFactory = randomAlgorithm.newInstance(seed).forkPositional();

            if (this.barrierNoise == null) {
                this.barrierNoise = new CaveNoiseSampler(this.normalNoiseGetter, randomFactory, this.minCellY);
            }

            if (this.fluidNoise == null) {
                this.fluidNoise = new NoodleCaveDensity((HolderGetter) this.normalNoiseGetter, randomFactory, this.cellWidth, this.cellHeight);
            }
            initialized = true;
        }
    }

    @Override
    public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, StructureManager structureManager, ChunkAccess chunk, RandomState randomState) {
        ensureInitialized();
        NoiseSettings realNoiseSettings = noiseSettings.value().noiseSettings();
        // Clamps the generator's vertical range to the chunk's own bounds before counting cells.
        int realMin = Math.max(realNoiseSettings.minY(), chunk.getMinY());
        int realMax = Math.min(realNoiseSettings.minY() + realNoiseSettings.height(), chunk.getMaxY());
        int minCell = Mth.floorDiv(realMin, cellHeight);
        // Despite its name, this is the number of whole cells between realMin and realMax. For
        // example, -64 to 320 gives 384 / 8 = 48 cells. Zero or fewer cells means there is nothing
        // to fill, so the chunk is returned at once.
        int maxCell = Mth.floorDiv(realMax - realMin, cellHeight);
        if (maxCell <= 0) {
            return CompletableFuture.completedFuture(chunk);
        }

        // Takes the section holding the highest filled block (maxCell * 8 - 1 + realMin, which is
        // 319 in the example above) and walks down to realMin's section, acquiring each one.
        int startIndex = chunk.getSectionIndex(maxCell * cellHeight - 1 + realMin);
        int topIndex = chunk.getSectionIndex(realMin);
        HashSet<LevelChunkSection> sectionsToRelease = Sets.newHashSet();

        for (int index = startIndex; index >= topIndex; index--) {
            LevelChunkSection section = chunk.getSection(index);
            section.acquire();
            sectionsToRelease.add(section);
        }

        // The fill runs synchronously on the calling thread. The returned future only hands back
        // the chunk on the background executor and then releases every acquired section, whether
        // or not an error occurred.
        fillNoiseChunk(chunk, structureManager, randomState);
        return CompletableFuture.supplyAsync(() -> chunk, Util.backgroundExecutor()).whenCompleteAsync((c, e) -> {
            for (LevelChunkSection chunkSection : sectionsToRelease) {
                chunkSection.release();
            }
        });
    }

    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types heightmapType) {
        // x >> 4 turns a block coordinate into a chunk coordinate and rounds negatives down, so x
        // = -1 maps to chunk -1. The full block coordinates are still passed on to the column.
        return this.columnCache.getChunk(x >> 4, z >> 4).baseHeightAt(x, z, heightmapType);
    }

    /**
     * Finds a height matching the filter at the given coordinates.
     *
     * @param x X coordinate
     * @param z Z coordinate
     * @param heightFilter Filter for block matching
     * @return The matching height
     */
    public int findHeight(int x, int z, ColumnData.Type heightFilter) {
        return this.columnCache.getChunk(x >> 4, z >> 4).getHeight(x, z, heightFilter);
    }

    @Override
    public Aquifer createAquifer(ChunkAccess chunk, RandomState randomState) {
        PositionalRandomFactory positionalRandomFactory = randomAlgorithm.newInstance(seed).forkPositional();
        NoiseChunkFactory noiseChunkFactory = NoiseChunkFactory.create(
                chunk,
                randomState,
                noiseSettings.value(),
                getFluidPicker(),
                this
        );
        return new AquiferFactory(noiseSettings.value().noiseRouter(),
                positionalRandomFactory,
                noiseChunkFactory,
                defaultFluid,
                seaLevel,
                this.minY + (int) (0xf6f042356752d9adL ^ 0x6752d9a7L),
                this.minY,
                this.height,
                this.cellHeight,
                noiseSettings.value().aquifers().isPresent()
        ).createAquifer(chunk);
    }

    /**
     * Samples noise values for a cell into the given buffers.
     */
    protected abstract void sampleNoiseCells(double[] noiseBuffer, double[] gradientBuffer, int cellMinZ, int cellStartX, int cellStartZ, int cellWidth);

    /**
     * Applies barrier noise to terrain density.
     *
     * @param noiseTerrain The terrain noise
     * @param noiseBarrier The barrier noise
     * @param cellMinX X cell coordinate
     * @param cellMinY Y cell coordinate
     * @param cellMinZ Z cell coordinate
     * @return Modified density value
     */
    protected double applyBarrier(double noiseTerrain, double noiseBarrier, int cellMinX, int cellMinY, int cellMinZ) {
        // Cell indices are scaled back to block coordinates, so cell (2, -3, 1) becomes (8, -24,
        // 4). When hasBarrierNoise is false, the terrain density passes through unchanged.
        return this.hasBarrierNoise ? this.barrierNoise.sampleDensity(noiseTerrain, noiseBarrier, cellMinX * this.cellWidth, cellMinY * this.cellHeight, cellMinZ * this.cellWidth) : noiseTerrain;
    }

    /**
     * Applies top and bottom slides to terrain density.
     *
     * @param depth The density value
     * @param cellMinY Y value passed to the lower slide
     * @return Modified density value
     */
    protected double applySlides(double depth, int cellMinY) {
        // The upper slide's result feeds the lower slide, so the order of the two calls decides
        // which adjustment is applied on top of the other.
        double d0 = this.upperSlide.lerpByOffset(depth, this.height);
        return this.lowerSlide.lerpByOffset(d0, cellMinY);
    }

    /**
     * Called for each placed block; checks the aquifer's fluid update flag but schedules nothing here.
     *
     * @param region The chunk access
     * @param aquifer The aquifer
     * @param currentPos Current block position
     * @param currentState Current block state
     */
    protected void scheduleFluidTick(ChunkAccess region, Aquifer aquifer, BlockPos currentPos, BlockState currentState) {
        if (aquifer.shouldScheduleFluidUpdate() && !currentState.getFluidState().isEmpty()) {

        }
    }

    /**
     * Gets a noise column at given coordinates.
     *
     * @param x X coordinate
     * @param z Z coordinate
     * @return The noise column
     */
    protected ColumnData getColumn(int x, int z) {
        // Unlike getBaseHeight and findHeight, this passes x and z to the cache unshifted, so
        // callers must already give chunk coordinates.
        return this.columnCache.getChunk(x, z);
    }

    private void fillNoiseChunk(ChunkAccess region, StructureManager structureManager, RandomState randomState) {
        ChunkPos chunkPos = region.getPos();
        int chunkX = chunkPos.x();
        int chunkZ = chunkPos.z();
        int bx = chunkPos.getMinBlockX();
        int bz = chunkPos.getMinBlockZ();
        // Unprimed heightmaps are fetched, and fillNoiseChunk then updates them block by block as
        // solid states are written.
        Heightmap oceanFloorHeightmap = region.getOrCreateHeightmapUnprimed(Heightmap.Types.OCEAN_FLOOR_WG);
        Heightmap worldSurfaceHeightmap = region.getOrCreateHeightmapUnprimed(Heightmap.Types.WORLD_SURFACE_WG);
        Beardifier beardifier = Beardifier.forStructuresInChunk(structureManager, chunkPos);
        Aquifer aquifer = this.createAquifer(region, randomState);
        BlockPos.MutableBlockPos blockPos = new BlockPos.MutableBlockPos();
        List<InterpolatedNoise3D> popNoises = new ArrayList<>();
        // Relies on fillFromNoise having called ensureInitialized, since noiseChunks is still null
        // before that. This interpolator already had its grid origin set by the cache factory.
        InterpolatedNoise3D bottomNoise = this.noiseChunks.getChunk(chunkX, chunkZ);
        // When blending terms are on, the density mapper registers its four column noises in
        // popNoises through the consumer. When they are off, nothing is added.
        ValueSampler heightMapper = this.createDensityMapper(chunkPos, popNoises::add);
        BlockStateFactory substanceSampler = this.createSubstanceSampler(bottomNoise, beardifier, aquifer, heightMapper);
        BlockStateChain.Builder substanceBuilder = new BlockStateChain.Builder().addLayer(substanceSampler);
        this.featureList.forEach(substanceLayer -> substanceBuilder.addLayer(substanceLayer));
        // substanceSampler is the first layer and each entry of the inherited featureList follows
        // it; defaultBlock is passed to the builder as well.
        BlockStateChain substanceChain = substanceBuilder.build(this.defaultBlock);
        // Only the mapper's noises get their grid origin here. The terrain interpolator is added
        // afterwards so its cached grid is left as it is.
        popNoises.forEach(noise -> noise.setGrid(chunkX * this.cellCountX, chunkZ * this.cellCountZ));
        popNoises.add(bottomNoise);

        for (int cellX = 0; cellX < this.cellCountX; cellX++) {
            int cellStartX = cellX;

            for (int cellZ1 = 0; cellZ1 < this.cellCountZ; cellZ1++) {
                int cellStartZ2 = cellZ1;
                // Each column starts at the last section, and the section is reloaded only when a
                // block's Y crosses into a different section index.
                LevelChunkSection section = region.getSection(region.getSectionsCount() - 1);
                int currentSectionIndex = region.getSectionsCount() - 1;

                for (int cellY = 0; cellY < this.cellCountY; cellY++) {
                    int cellStartY = cellY;
                    // Loads the corner values of the current cell into every noise before any
                    // per-block interpolation of that cell.
                    popNoises.forEach(noise -> noise.loadCorners(cellStartX, cellStartY, cellStartZ2));
                    for (int cellYOffset = 0; cellYOffset < this.cellHeight; cellYOffset++) {
                        // For example, with minCellY -8, cell 0 and offset 3, y = 3 + (-8 * 8) =
                        // -61.
                        int y = cellYOffset + (cellY + this.minCellY) * this.cellHeight;
                        // y & 15 gives the Y inside the section and also works for negative Y: -61
                        // & 15 = 3, and -1 & 15 = 15.
                        int sectionY = y & 15;
                        int sectionIndex = region.getSectionIndex(y);
                        if (currentSectionIndex != sectionIndex) {
                            currentSectionIndex = sectionIndex;
                            section = region.getSection(sectionIndex);
                        }

                        double celldY = (double) cellYOffset / this.cellHeight;
                        // The three interpolation calls must run in this order, vertical fraction
                        // first, then X, then Z. Only then does getResult on each noise describe
                        // the current block when the substance chain reads it.
                        popNoises.forEach(noise -> noise.interpolateX(celldY));

                        for (int cellXOffset = 0; cellXOffset < this.cellWidth; cellXOffset++) {
                            int sectionX = cellXOffset + cellX * this.cellWidth;
                            int worldX = bx + sectionX;
                            double cellDX = (double) cellXOffset / this.cellWidth;
                            popNoises.forEach(noise -> noise.interpolateY(cellDX));

                            for (int cellZOffset = 0; cellZOffset < this.cellWidth; cellZOffset++) {
                                int sectionZ = cellZOffset + cellZ1 * this.cellWidth;
                                int worldZ = bz + sectionZ;
                                double cellDZ = (double) cellZOffset / this.cellWidth;
                                popNoises.forEach(noise -> noise.interpolateZ(cellDZ));
                                BlockState blockState;
                                // Air is never written, so those positions keep their existing
                                // state and the heightmaps see no update for them.
                                if (!(blockState = substanceChain.apply(worldX, y, worldZ)).equals(BlockStates.AIR_STATE)) {
                                    // Only light-emitting blocks placed in a ProtoChunk are marked
                                    // for post-processing. The mutable position is reused, so it
                                    // is set again before each use.
                                    if (blockState.getLightEmission() != 0 && region instanceof ProtoChunk chunk) {
                                        chunk.markPosForPostProcessing(blockPos.set(worldX, y, worldZ));
                                    }

                                    section.setBlockState(sectionX, sectionY, sectionZ, blockState, false);
                                    oceanFloorHeightmap.update(sectionX, y, sectionZ, blockState);
                                    worldSurfaceHeightmap.update(sectionX, y, sectionZ, blockState);
                                    this.scheduleFluidTick(region, aquifer, blockPos.set(worldX, y, worldZ), blockState);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs when the column cache misses, which can happen before any fill, so initialization is
     * forced first.
     */
    private ColumnData buildColumn(int x, int z) {
        ensureInitialized();
        short minYShort = (short) minY;
        short maxYShort = (short) maxY;
        NoiseCellInterpolator cellInterpolator = this.noiseChunks.getChunk(x, z);
        // There are 256 entries, one per block column of a 16×16 chunk. Solid and fluid heights
        // start at 16, and the bottom marker starts at minY.
        short[] columnSolid = new short[256];
        short[] columnFluid = new short[256];
        short[] columnBottom = new short[256];
        Arrays.fill(columnSolid, (short) 16);
        Arrays.fill(columnFluid, (short) 16);
        Arrays.fill(columnBottom, minYShort);

        for (int cellX = 0; cellX < this.cellCountX; cellX++) {
            for (int cellZ = 0; cellZ < this.cellCountZ; cellZ++) {
                for (int cellY = 0; cellY < this.cellCountY; cellY++) {
                    // Uses the interpolator's second API (selectCell, the …2 interpolations and
                    // getResult2), and only its sign matters. Aquifer, structure and
                    // density-mapper terms are not included here.
                    cellInterpolator.selectCell(cellX, cellY, cellZ);

                    for (int dy = 0; dy < this.cellHeight; dy++) {
                        int blockY = dy + cellY * this.cellHeight + minY;
                        cellInterpolator.interpolateX2((double) dy / this.cellHeight);

                        for (int dx = 0; dx < this.cellWidth; dx++) {
                            int localX = dx + cellX * this.cellWidth;
                            cellInterpolator.interpolateY2((double) dx / this.cellWidth);

                            for (int dz = 0; dz < this.cellWidth; dz++) {
                                int localZ = dz + cellZ * this.cellWidth;
                                cellInterpolator.interpolateZ2((double) dz / this.cellWidth);
                                // A positive interpolated value counts as solid (1), and anything
                                // else counts as open (0).
                                int currentState = cellInterpolator.getResult2() > 0.0 ? 1 : 0;
                                short currentYShort = (short) (blockY + 1);
                                // Column index within the 16x16 chunk
                                int index = localZ + (localX << 4);
                                // Cells are visited from low Y to high Y, so later writes win. The
                                // fluid height ends one above the highest block that is either
                                // solid or below sea level.
                                if (blockY < this.seaLevel || currentState != 0) {
                                    columnFluid[index] = currentYShort;
                                }

                                // Ends one above the highest solid block, or stays at 16 when the
                                // column has no solid block.
                                if (currentState != 0) {
                                    columnSolid[index] = currentYShort;
                                }

                                // The bottom marker works in steps. The first solid block switches
                                // it from minY to maxY, and the first open block above that run
                                // stores its own Y. A column that is never solid keeps minY, and
                                // one that stays solid to the top keeps maxY.
                                if (currentState != 0 && columnBottom[index] == minYShort) {
                                    columnBottom[index] = maxYShort;
                                }

                                if (currentState == 0 && columnBottom[index] == maxYShort) {
                                    columnBottom[index] = (short) (currentYShort - 1);
                                }
                            }
                        }
                    }
                }
            }
        }

        return new ColumnData(columnSolid, columnFluid, columnBottom);
    }

    private BlockStateFactory createSubstanceSampler(
            InterpolatedNoise3D terrainNoise,
            Beardifier beardifier,
            Aquifer aquifer,
            ValueSampler mappedDensity
    ) {
        // The returned factory reads terrainNoise.getResult() when it is called, so it is only
        // meaningful after the interpolation steps for that block have run.
        return (x, y, z) -> {
            // Raw terrain is divided by 200 and clamped to [-1, 1]. It is then shaped as t/2 -
            // t³/24: a raw value of 100 gives t = 0.5 and about 0.2448, while any raw value of 200
            // or more gives t = 1 and about 0.4583.
            double normalizedTerrain = Mth.clamp(
                    terrainNoise.getResult() / 200.0,
                    -1.0,
                    1.0
            );
            // The shaped value goes through the density mapper, the structure adjustment is added
            // to it, and the aquifer then chooses the block state from that final density.
            return aquifer.computeSubstance(x, y, z, mappedDensity.sample(
                    normalizedTerrain / 2.0
                            - normalizedTerrain * normalizedTerrain * normalizedTerrain / 24.0,
                    x,
                    y,
                    z
            ) + beardifier.sampleValue(SamplerContext.EMPTY_UNCACHED, x, y, z));
        };
    }

    private ValueSampler createDensityMapper(ChunkPos chunkPos, Consumer<ColumnSampledNoise> consumer) {
        // With blending terms off, the mapper returns its input unchanged and registers no extra
        // noises.
        if (!useBlendingTerms) {
            return (yBlend, x, y, z) -> yBlend;
        }

        // Each of the four column noises is filled by a different fluidNoise method over the same
        // cell counts and minCellY.
        ColumnSampledNoise offsetNoise = new ColumnSampledNoise(
                cellCountX, cellCountY, cellCountZ, minCellY, fluidNoise::fillNoodle
        );
        ColumnSampledNoise factorNoise = new ColumnSampledNoise(
                cellCountX, cellCountY, cellCountZ, minCellY, fluidNoise::fillThickness
        );
        ColumnSampledNoise jaggednessNoise = new ColumnSampledNoise(
                cellCountX, cellCountY, cellCountZ, minCellY, fluidNoise::fillRidgeA
        );
        ColumnSampledNoise depthNoise = new ColumnSampledNoise(
                cellCountX, cellCountY, cellCountZ, minCellY, fluidNoise::fillRidgeB
        );

        // Registering these noises lets fillNoiseChunk set their grid, load their corners and
        // interpolate them in step with the terrain, so getResult matches the current block.
        consumer.accept(offsetNoise);
        consumer.accept(factorNoise);
        consumer.accept(jaggednessNoise);
        consumer.accept(depthNoise);

        return (yBlend, x, y, z) -> {
            double offset = offsetNoise.getResult();
            double factor = factorNoise.getResult();
            double jaggedness = jaggednessNoise.getResult();
            double depth = depthNoise.getResult();
            // Combines the block's shaped density with the four interpolated values and the
            // world's minY.
            return fluidNoise.applyNoodleCarving(
                    yBlend, x, y, z, offset, factor, jaggedness, depth, minY
            );
        };
    }

    // String initialization
    private static String[] encodedStrings;

    /**
     * XORs each char with a value built from the rolling state, the low 32 bits of the key and the
     * complement of the index. The state and key then change after every char. The passed array is
     * modified in place and then wrapped in a new String.
     */
    private static String decodeString(char[] chars, long key, int seed) {
        int state = seed;
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= ((state ^ (int)key) ^ (~i));
            state = Integer.rotateLeft(state, 3) ^ (i * 1850440538);
            key ^= i;
        }
        return new String(chars);
    }

    private static void initStringsPart0() {
        encodedStrings[0] = decodeString("".toCharArray(), 0xa359d0e753d00055L ^ 0xb8ec3ba6db209368L, -268433385);
        encodedStrings[1] = decodeString("".toCharArray(), 0xb9373ca85d946e36L ^ 0x902c0666cfb0d99eL, 814801580);
    }

    private static void initStrings() {
        encodedStrings = new String[2];
        initStringsPart0();
    }

    static {
        // Runs when the class is initialized, before any constructor, so the constructor and
        // ensureInitialized can index the table.
        initStrings();
    }
}

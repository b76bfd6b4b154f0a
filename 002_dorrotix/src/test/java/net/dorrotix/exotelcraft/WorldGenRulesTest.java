/*
 * Exercises the mod's world-generation pieces one at a time: a parameter biome source, placement
 * and tree-shape rules, and the striped and lattice chunk generators. It also covers noise-grid
 * interpolators, a wave spawn placement, carving through ExotelChunkGenerator and a noise-based
 * aquifer. Each test supplies the level, chunk or sampler it needs, mostly as anonymous classes
 * returning fixed values, and checks concrete positions or numbers. Seeded RandomSource instances
 * make the random-driven checks repeatable, and one test replays a seed to predict the first
 * placed height.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.serialization.JsonOps;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseChunk;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.NoiseSettings;
import net.minecraft.world.level.levelgen.PositionalRandomFactory;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.densityfunction.DensityFunctions;
import net.minecraft.world.level.levelgen.densityfunction.DensitySamplerSet;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import org.junit.jupiter.api.Test;

class WorldGenRulesTest {
    /**
     * Converts a float climate value to the long scale Climate.TargetPoint takes, so targets can
     * be written in the same units as the biome parameters.
     */
    private static long q(float v) {
        return Climate.quantizeCoord(v);
    }

    @Test
    void defaultParameterPresetPicksTheBiomeNearestTheClimate() {
        // Returns a fresh reference for any biome key and no tags, so the preset can resolve every
        // biome it names.
        HolderGetter<Biome> biomes = new HolderGetter<>() {
            public Optional<Holder.Reference<Biome>> get(ResourceKey<Biome> key) { return Optional.of(new Holder.Reference<>(key, null)); }
            public Optional<HolderSet.Named<Biome>> get(TagKey<Biome> tag) { return Optional.empty(); }
        };
        ParameterBiomeSource source = ParameterBiomeSource.Preset.DEFAULT.createActiveSource(biomes);
        // A source built from DEFAULT must report that it matches DEFAULT.
        assertTrue(source.matchesPreset(ParameterBiomeSource.Preset.DEFAULT));
        // temperature, humidity, continentalness, erosion, depth, weirdness
        assertEquals("minecraft:mushroom_fields", pick(source, new Climate.TargetPoint(0, 0, q(-1.1f), 0, 0, 0)));
        assertEquals("minecraft:deep_ocean", pick(source, new Climate.TargetPoint(0, 0, q(-0.8f), 0, 0, 0)));
        assertEquals("minecraft:deep_frozen_ocean", pick(source, new Climate.TargetPoint(q(-0.9f), 0, q(-0.8f), 0, 0, 0)));
    }

    private static String pick(ParameterBiomeSource source, Climate.TargetPoint target) {
        // Reduces the chosen holder to its key's string form; orElseThrow fails if the holder has
        // no key.
        return source.findBiome(target).unwrapKey().orElseThrow().identifier().toString();
    }

    /**
     * A level with one surface height for every column and a floor at minY. It gives the same
     * answer to every isStateAtPosition check.
     */
    private static WorldGenLevel level(int surface, int minY, boolean replaceable) {
        return new WorldGenLevel() {
            public int getHeight(Heightmap.Types type, int x, int z) { return surface; }
            public int getMinY() { return minY; }
            public boolean isStateAtPosition(BlockPos pos, Predicate<BlockState> predicate) { return replaceable; }
        };
    }

    @Test
    void rarityPlacementSpreadsOverTwiceTheHeightAboveTheFloorAndSkipsEmptyColumns() {
        RarityPlacementType placement = RarityPlacementType.of(Heightmap.Types.WORLD_SURFACE_WG);
        List<BlockPos> placed = new ArrayList<>();
        RandomSource random = RandomSource.create(5L);
        // 200 draws with seed 5 at (3, 70, -9), on a level with surface 40 and floor -20.
        for (int i = 0; i < 200; i++) placement.modify(new PlacementContext(level(40, -20, false), null), random, new BlockPos(3, 70, -9), placed::add);
        assertEquals(200, placed.size());
        // x and z are kept and y stays in [-20, 100). The span is twice the 60 blocks from floor
        // -20 to surface 40, 120 in all, starting at the floor.
        assertTrue(placed.stream().allMatch(p -> p.getX() == 3 && p.getZ() == -9 && p.getY() >= -20 && p.getY() < 100));
        assertTrue(placed.stream().anyMatch(p -> p.getY() > 40));
        BlockPos first = placed.getFirst();
        // The first y is the floor plus the first nextInt(120) of a fresh seed-5 source, so
        // modify's first draw from the random must be that call.
        assertEquals(-20 + RandomSource.create(5L).nextInt(120), first.getY());

        List<BlockPos> none = new ArrayList<>();
        // A surface equal to the floor leaves a span of 0, and modify must emit nothing.
        placement.modify(new PlacementContext(level(-20, -20, false), null), random, BlockPos.ZERO, none::add);
        assertTrue(none.isEmpty());
    }

    private static List<BlockPos> trunk(float branchChance, boolean placeable) {
        // Trunk height 5 from (10, 64, 10) with seed 3. Between calls only branchChance and the
        // answer to every isStateAtPosition check vary.
        ForkingTrunkPlacer placer = new ForkingTrunkPlacer(5, 0, 0, ConstantInt.of(2), branchChance, ConstantInt.of(1), null, true,
                ConstantInt.of(1), ConstantInt.of(2));
        return placer.placeTrunk(level(0, 0, placeable), (p, s) -> {}, RandomSource.create(3L), 5, new BlockPos(10, 64, 10), (net.minecraft.world.level.levelgen.feature.TreeFeature) null)
                .stream().map(FoliagePlacer.FoliageAttachment::pos).toList();
    }

    @Test
    void forkingTrunkPutsTheCanopyAboveTheTrunkAndForksOnlyFromPlacedLogs() {
        // With no branching, or with branching where no position accepts a log, the only foliage
        // attachment is the top at y 64 + 5 = 69.
        assertEquals(List.of(new BlockPos(10, 69, 10)), trunk(0.0F, true));
        assertEquals(List.of(new BlockPos(10, 69, 10)), trunk(1.0F, false));
        List<BlockPos> forked = trunk(1.0F, true);
        assertEquals(new BlockPos(10, 69, 10), forked.getLast());
        // Forks add attachments off the main column, each within Manhattan distance 2 of x 10, z
        // 10 and no lower than the base y 64; the main top stays last.
        assertTrue(forked.size() > 1);
        assertTrue(forked.stream().anyMatch(p -> p.getX() != 10 || p.getZ() != 10));
        assertTrue(forked.stream().allMatch(p -> Math.abs(p.getX() - 10) + Math.abs(p.getZ() - 10) <= 2 && p.getY() >= 64));
    }

    @Test
    void beeNestWithoutLeavesDecoratesShortTrunks() {
        // Trunks of one to three logs at x 0, z 0 from y 64, with an empty leaves list, must be
        // decorated without throwing.
        for (int height = 1; height <= 3; height++) {
            ObjectArrayList<BlockPos> logs = new ObjectArrayList<>();
            for (int y = 0; y < height; y++) logs.add(new BlockPos(0, 64 + y, 0));
            TreeDecorator.Context context = new TreeDecorator.Context(null, (p, s) -> {}, RandomSource.create(7L), logs, new ObjectArrayList<>());
            assertDoesNotThrow(() -> new BeeNestTreeDecorator(1.0F, false).place(context));
        }
    }

    @Test
    void stripedGeneratorIsSolidWhereBothStripesMeetOrEitherWhenInverted() {
        // Both generators get the same arguments and differ only in the last flag.
        StripedChunkGenerator grid = new StripedChunkGenerator(null, null, 4, 1, 10, false);
        StripedChunkGenerator lines = new StripedChunkGenerator(null, null, 4, 1, 10, true);
        // Column (8, 4) reaches height 10 in the grid and (8, 5) drops to -64. With the flag set,
        // (8, 5) is solid and (9, 5) is not, so the flag widens solidity from both stripes to
        // either.
        assertEquals(10, grid.getBaseHeight(8, 4, Heightmap.Types.WORLD_SURFACE_WG, null, null));
        assertEquals(-64, grid.getBaseHeight(8, 5, Heightmap.Types.WORLD_SURFACE_WG, null, null));
        assertEquals(10, lines.getBaseHeight(8, 5, Heightmap.Types.WORLD_SURFACE_WG, null, null));
        assertEquals(-64, lines.getBaseHeight(9, 5, Heightmap.Types.WORLD_SURFACE_WG, null, null));
    }

    @Test
    void latticeAndStripedGeneratorsKeepTheirLinesEveryPeriodBelowZero() {
        LatticeChunkGenerator lattice = new LatticeChunkGenerator(null, null, 4, 1, 10, false);
        StripedChunkGenerator grid = new StripedChunkGenerator(null, null, 4, 1, 10, false);
        // Below zero the lines must keep their spacing: -4, -8 stays on a line, while -1 and -3
        // fall between lines. Java's % keeps the sign (-1 % 4 is -1), so this case differs from
        // positive coordinates.
        assertEquals(10, lattice.getBaseHeight(-4, -8, Heightmap.Types.WORLD_SURFACE_WG, null, null));
        assertEquals(-64, lattice.getBaseHeight(-1, -8, Heightmap.Types.WORLD_SURFACE_WG, null, null));
        assertEquals(-64, grid.getBaseHeight(-3, -8, Heightmap.Types.WORLD_SURFACE_WG, null, null));
    }

    @Test
    void triangleWaveFoldsWeirdnessIntoPeaksAndValleys() {
        // The sampled points fit a wave with slope ±3. It falls from 0 at -1/3 to -1 at 0, rises
        // to 1 at 2/3 and falls back to 0 at 1.
        assertEquals(-1.0F, NoiseRouterData2.triangleWave(0.0F), 1e-6);
        assertEquals(0.0F, NoiseRouterData2.triangleWave(-1.0F / 3.0F), 1e-6);
        assertEquals(1.0F, NoiseRouterData2.triangleWave(2.0F / 3.0F), 1e-6);
        assertEquals(0.0F, NoiseRouterData2.triangleWave(1.0F), 1e-6);
    }

    @Test
    void wavePlacementSpreadsAroundThePlayerAndSurvivesItsCodec() {
        BlockPos player = new BlockPos(100, 64, -50);
        // NEAR_PLAYER with a spread of 3 and offset (0, 2, 0).
        WaveEvent.Placement near = new WaveEvent.Placement(WaveEvent.SpawnMode.NEAR_PLAYER, 3, new BlockPos(0, 2, 0));
        RandomSource random = RandomSource.create(11L);
        for (int i = 0; i < 100; i++) {
            BlockPos p = near.position(player, random);
            // Every y is 64 + 2 = 66, and x and z stay within 3 of (100, -50) over 100 seeded
            // draws.
            assertEquals(66, p.getY());
            assertTrue(Math.abs(p.getX() - 100) <= 3 && Math.abs(p.getZ() + 50) <= 3);
        }
        WaveEvent.Placement at = new WaveEvent.Placement(WaveEvent.SpawnMode.AT_PLAYER, 3, new BlockPos(1, 0, 0));
        // AT_PLAYER gives exactly the player position plus the offset, (100, 64, -50) + (1, 0, 0),
        // with no spread.
        assertEquals(new BlockPos(101, 64, -50), at.position(player, random));

        // Round-trips through JSON; the comparison relies on Placement's equals.
        var json = WaveEvent.Placement.CODEC.encodeStart(JsonOps.INSTANCE, near).getOrThrow();
        assertEquals(near, WaveEvent.Placement.CODEC.parse(JsonOps.INSTANCE, json).getOrThrow());
    }

    @Test
    void carvingReadsTheCarversOfAnOrdinaryBiomeSource() throws Exception {
        Biome biome = new Biome(null, null, null, new BiomeGenerationSettings.PlainBuilder().build(), null);
        // An ordinary BiomeSource that returns the same biome, with empty generation settings,
        // everywhere.
        BiomeSource plain = new BiomeSource() {
            public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler) { return Holder.direct(biome); }
        };
        NoiseGeneratorSettings settings = new NoiseGeneratorSettings(NoiseSettings.create(0, 16, 1, 1), null, null, null, null, List.of(), 8, false, false, false, false);
        ExotelChunkGenerator generator = new ExotelChunkGenerator(plain, Holder.direct(settings), new CompoundTag());
        // Replaces the private terrain field by reflection, so carveRegion works against a terrain
        // generator whose fill, surface and height methods return null, nothing or 0.
        Field terrain = ExotelChunkGenerator.class.getDeclaredField("terrain");
        terrain.setAccessible(true);
        terrain.set(generator, new BaseChunkGenerator(generator, 1L) {
            public CompletableFuture<ChunkAccess> fillFromNoise(Blender b, StructureManager s, ChunkAccess c, RandomState r) { return null; }
            public void buildSurface(WorldGenRegion g, StructureManager s, ChunkAccess c, StubBiomeSource2 b, RandomState r) {}
            public int getBaseHeight(int x, int z, Heightmap.Types type) { return 0; }
        });
        ChunkAccess chunk = new ChunkAccess(new ChunkPos(0, 0), null, null, null, 0L, null, null);
        WorldGenRegion region = new WorldGenRegion(null, chunk.getPos()) {
            public ChunkAccess getChunk(int x, int z) { return chunk; }
        };
        generator.carveRegion(region, RandomState.create(settings, null, 1L), new BiomeManager(null, 0L), new StructureManager(), chunk, Blender.empty());
        // The supplier returns null, so a match shows carveRegion already stored the biome's own
        // settings on the chunk.
        assertSame(biome.getGenerationSettings(), chunk.carverBiome(() -> null));
    }

    @Test
    void noiseGridsReadTheirCornersWithTheZCountAsStride() {
        // three columns along X and two along Z; a column holds 100 * x + 10 * z + y
        NoiseCellInterpolator cells = new NoiseCellInterpolator(2, 1, 1, (primary, secondary, gx, gz, x, z) -> {
            // For example, column x 2, z 0 holds 200 at y 0 and 201 at y 1.
            for (int y = 0; y < 2; y++) secondary[y] = 100 * x + 10 * z + y;
        });
        cells.setGrid(0, 0);
        cells.selectCell(1, 0, 0);
        cells.interpolateX2(0.0);
        cells.interpolateY2(1.0);
        cells.interpolateZ2(0.0);
        // 200 occurs only in column x 2, z 0 at y 0 (100 * 2 + 10 * 0 + 0), so the interpolation
        // must end on that corner; a corner read with another stride would hold a different value.
        assertEquals(200.0, cells.getResult2());

        ColumnSampledNoise noise = new ColumnSampledNoise(2, 1, 1, 0, (column, x, z, seed, count) -> {
            for (int y = 0; y < count; y++) column[y] = 100 * x + 10 * z + y;
        });
        noise.setGrid(0, 0);
        noise.loadCorners(1, 0, 0);
        noise.interpolateX(0.0);
        noise.interpolateY(1.0);
        noise.interpolateZ(0.0);
        assertEquals(200.0, noise.getResult());

        // The same layout through InterpolatedColumnGenerator's own method names.
        InterpolatedColumnGenerator columns = new InterpolatedColumnGenerator(2, 1, 1, (primary, secondary, ox, oz, x, z) -> {
            for (int y = 0; y < 2; y++) secondary[y] = 100 * x + 10 * z + y;
        });
        columns.updateGrid(0, 0);
        columns.loadCorners2(1, 0, 0);
        columns.lerpEdges(0.0);
        columns.lerpPlanes(1.0);
        columns.lerpFinal(0.0);
        assertEquals(200.0, columns.getFinalValue());

        ColumnSampler sampler = new ColumnSampler(2, 1, 1, 0, (column, x, z, size, count) -> {
            for (int y = 0; y < count; y++) column[y] = 100 * x + 10 * z + y;
        });
        sampler.updateGrid(0, 0);
        sampler.loadCorners(1, 0, 0);
        // Here the factors are passed y first, then x, then z, and the same 200 must result.
        sampler.interpolateY(0.0);
        sampler.interpolateX(1.0);
        sampler.interpolateZ(0.0);
        assertEquals(200.0, sampler.getResult());
    }

    @Test
    void aquiferAnchorsTakeTheirFluidFromTheTerrainSurface() {
        // the terrain surface stands at 0 everywhere and the sea at 63
        Aquifer.FluidStatus sea = new Aquifer.FluidStatus(63, Blocks.WATER.defaultBlockState());
        // Every position reports the sea at level 63 as its fluid, and the chunk hands out an
        // empty sampler set.
        NoiseChunk chunk = new NoiseChunk(4, null, 0, 0, null, null, null, (x, y, z) -> sea, null) {
            public DensitySamplerSet cachingSamplers() { return new DensitySamplerSet(); }
        };
        PositionalRandomFactory random = new PositionalRandomFactory() {
            // Derives the random only from the position, so each position's draws are the same on
            // every run.
            public RandomSource at(int x, int y, int z) { return RandomSource.create(31L * (31L * x + y) + z); }
        };
        // All six density functions are constant zero, and the fluid picker returns the same sea
        // everywhere.
        NoiseBasedAquifer aquifer = new NoiseBasedAquifer(chunk, new ChunkPos(0, 0), DensityFunctions.zero(), DensityFunctions.zero(), DensityFunctions.zero(),
                DensityFunctions.zero(), DensityFunctions.zero(), DensityFunctions.zero(), random, -64, 384, (x, y, z) -> sea);
        // At y 20, below the sea level of 63, with a density of -1.0, the substance must be water.
        assertEquals(Blocks.WATER.defaultBlockState(), aquifer.computeSubstance(8, 20, 8, -1.0));
    }
}

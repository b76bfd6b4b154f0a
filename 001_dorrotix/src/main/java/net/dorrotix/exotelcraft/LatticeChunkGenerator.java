/*
 * Builds a flat grid world in which each column matching the lattice pattern gets one block of the
 * settings' default block at floorHeight, and every other column stays empty. buildTerrain places
 * those blocks and updates the two worldgen heightmaps, then runs the surface system over a noise
 * chunk built from the same settings. getBaseHeight and getBaseColumn answer height queries with
 * the same isLatticeCell test, so they agree with the placed terrain. The codec's six field names
 * come from a string table built once when the class loads.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.Beardifier;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseChunk;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.NoiseSettings;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldGenerationContext;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.densityfunction.DensityVolume;
import net.minecraft.world.level.levelgen.densityfunction.SamplerContext;
import net.minecraft.world.level.levelgen.material.rule.MaterialRule;

import org.jspecify.annotations.Nullable;

public class LatticeChunkGenerator extends ChunkGenerator {
    /**
     * Declared above CODEC so the table is filled before CODEC's builder reads the field names
     * from it.
     */
    private static final String[] STRINGS = createStrings();
    /**
     * Decodes the six values in the constructor's parameter order, and each getter reads the same
     * field back, so encoding and decoding round-trip; biomeSource is the field inherited from
     * ChunkGenerator.
     */
    public static final MapCodec<LatticeChunkGenerator> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BiomeSource.CODEC.fieldOf(STRINGS[0]).forGetter(generator -> generator.biomeSource),
            NoiseGeneratorSettings.CODEC.fieldOf(STRINGS[1]).forGetter(generator -> generator.settings),
            Codec.INT.fieldOf(STRINGS[2]).forGetter(generator -> generator.period),
            Codec.INT.fieldOf(STRINGS[3]).forGetter(generator -> generator.lineWidth),
            Codec.INT.fieldOf(STRINGS[4]).forGetter(generator -> generator.floorHeight),
            Codec.BOOL.fieldOf(STRINGS[5]).forGetter(generator -> generator.invert)
    ).apply(instance, instance.stable(LatticeChunkGenerator::new)));
    private final Holder<NoiseGeneratorSettings> settings;
    private final int period;
    private final int lineWidth;
    private final int floorHeight;
    private final boolean invert;

    public LatticeChunkGenerator(BiomeSource biomeSource, Holder<NoiseGeneratorSettings> settings, int period, int lineWidth, int floorHeight, boolean invert) {
        super(biomeSource);
        this.settings = settings;
        this.period = period;
        this.lineWidth = lineWidth;
        this.floorHeight = floorHeight;
        this.invert = invert;
    }

    @Override
    protected MapCodec<? extends ChunkGenerator> codec() {
        return CODEC;
    }

    /**
     * Resolves the holder on each call rather than caching the value.
     */
    public NoiseGeneratorSettings getSettings() {
        return this.settings.value();
    }

    @Override
    public CompletableFuture<ChunkAccess> buildTerrain(final ChunkAccess chunk, final Blender blender, final RandomState random, final StructureManager structureManager, final BiomeManager biomeManager, @Nullable final WorldGenRegion region, final Set<Holder<Biome>> biome) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        // Both heightmaps are updated for every block placed below, so later stages and height
        // queries see the floor without recomputing.
        Heightmap heightmap = chunk.getOrCreateHeightmapUnprimed(Heightmap.Types.OCEAN_FLOOR_WG);
        Heightmap heightmap1 = chunk.getOrCreateHeightmapUnprimed(Heightmap.Types.WORLD_SURFACE_WG);

        BlockState floorBlock = this.settings.value().defaultBlock();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // isLatticeCell needs world coordinates, but the block and heightmap writes below
                // use chunk-local x and z (0 to 15) with an absolute y.
                if (this.isLatticeCell(chunk.getPos().getMinBlockX() + x, chunk.getPos().getMinBlockZ() + z)) {
                    chunk.setBlockState(pos.set(x, this.floorHeight, z), floorBlock);
                    heightmap.update(x, this.floorHeight, z, floorBlock);
                    heightmap1.update(x, this.floorHeight, z, floorBlock);
                }
            }
        }

        // Clamping to the chunk's height accessor keeps the noise volume inside the chunk's actual
        // vertical range.
        NoiseSettings noiseSettings = this.settings.value().noiseSettings().clampToHeightAccessor(chunk.getHeightAccessorForGeneration());
        WorldGenerationContext context = new WorldGenerationContext(this, chunk.getHeightAccessorForGeneration());
        MaterialRule materialrule = this.settings.value().materialRule().value();

        // try-with-resources closes the NoiseChunk once the surface pass is done with it.
        try (NoiseChunk genChunk = this.createNoiseChunk(chunk, structureManager, blender, random, noiseSettings)) {
            random.surfaceSystem().buildSurface(random, biomeManager, context, chunk, genChunk, materialrule, biome);
        }

        // All work above runs on the calling thread, so the future is returned already complete.
        return CompletableFuture.completedFuture(chunk);
    }

    /**
     * Example with period 8 and lineWidth 2: blockX -1 gives floorMod 7, which is not below 2, so
     * it is off a line; blockX 9 gives 1, so it is on one. Without invert, only cells where both
     * axes are on a line (grid intersections) count; with invert, any cell on either line counts.
     * A period of 0 makes floorMod throw ArithmeticException.
     */
    private boolean isLatticeCell(int blockX, int blockZ) {
        int lineX = Math.floorMod(blockX, this.period) < this.lineWidth ? 1 : 0;
        int lineZ = Math.floorMod(blockZ, this.period) < this.lineWidth ? 1 : 0;
        if (this.invert) {
            return !(lineX == 0 && lineZ == 0);
        }

        return lineX != 0 && lineZ != 0;
    }

    private NoiseChunk createNoiseChunk(ChunkAccess chunk, StructureManager structureManager, Blender blender, RandomState random, NoiseSettings noiseSettings) {
        ChunkPos pos = chunk.getPos();
        // The volume is 16 by the clamped height by 16, anchored at the chunk's minimum block
        // corner and the noise minY.
        DensityVolume genVol = new DensityVolume(16, noiseSettings.height(), 16, pos.getMinBlockX(), noiseSettings.minY(), pos.getMinBlockZ());

        Beardifier beardifier = Beardifier.forStructuresInChunk(structureManager, chunk.getPos());
        return new NoiseChunk(random, beardifier, this.settings.value(),
                (x, y, z) -> new Aquifer.FluidStatus(-64, Blocks.AIR.defaultBlockState()), blender, genVol);
    }

    /**
     * Left empty, so no mobs are spawned during generation.
     */
    @Override
    public void spawnOriginalMobs(WorldGenRegion level) {

    }

    /**
     * 384 levels starting at getMinY (-64) make the base columns cover y from -64 through 319.
     */
    public int getGenDepth() {
        return 384;
    }

    @Override
    public int getSeaLevel() {
        return -63;
    }

    @Override
    public int getMinY() {
        return -64;
    }

    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        // Columns off the lattice report the world's minimum y as their base height.
        return this.isLatticeCell(x, z) ? this.floorHeight : this.getMinY();
    }

    @Override
    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor level, RandomState random) {
        return this.isLatticeCell(x, z) ? this.createFloorColumn() : this.createAirColumn();
    }

    private NoiseColumn createFloorColumn() {
        NoiseColumn column = this.createAirColumn();
        // NoiseColumn.setBlock takes an absolute y, so floorHeight must lie within -64 to 319 for
        // the write to land inside the array.
        column.setBlock(this.floorHeight, this.settings.value().defaultBlock());
        return column;
    }

    private NoiseColumn createAirColumn() {
        // Builds a new array on each call, so createFloorColumn can change its copy without
        // affecting other columns.
        BlockState[] states = new BlockState[this.getGenDepth()];
        Arrays.fill(states, Blocks.AIR.defaultBlockState());
        return new NoiseColumn(this.getMinY(), states);
    }

    /**
     * Left empty, so this generator adds no lines to the debug screen.
     */
    @Override
    public void addDebugScreenInfo(List<String> info, RandomState random, BlockPos pos, SamplerContext levelSampler) {

    }

    // XOR-decodes one entry of the obfuscated string table.
    private static String decode(char[] chars, long key, int seed) {
        // decode overwrites the given array in place; the result is built from those modified
        // chars.
        int mask = seed;
        for (int i = 0; i < chars.length; i++) {
            // Each char is XORed with the running mask, the low 32 bits of key and the complement
            // of its index; mask and key then change with the index, so equal chars at different
            // positions decode differently.
            chars[i] ^= mask ^ (int) key ^ ~i;
            mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
            key ^= (long) i;
        }
        return new String(chars);
    }

    private static String[] createStrings() {
        // One entry per codec field, in the order the CODEC builder uses them.
        String[] strings = new String[6];
        strings[0] = decode(""
                .toCharArray(), 0x4715ab9d604c841fL ^ 0xf15c578ac76e217fL, -937484789);
        strings[1] = decode("".toCharArray(),
                0xa139eca6c580f52aL ^ 0x7c88f27432ebab73L, 1443720689);
        strings[2] = decode("".toCharArray(),
                0x9302156fc3e3717cL ^ 0xe39ee29ae7028cf9L, -1535901319);
        strings[3] = decode("".toCharArray(),
                0xdf9f14312c7fc15bL ^ 0xbf1c3f656e5d708dL, -1098613583);
        strings[4] = decode("".toCharArray(), 0xe221bb576c26c539L ^ 0xef80d7a92ab75118L, 218476524);
        strings[5] = decode("".toCharArray(),
                0x3af20826ce6071cbL ^ 0x54c3d4693aba6cceL, 1112769326);
        return strings;
    }

}

/*
 * Generates a dimension with no terrain of its own: buildTerrain hands chunks back untouched, and
 * every block comes from structure templates stamped during the biome decoration step. A chunk
 * whose z lies in a fixed band may get the center template pair at one fixed origin, or the side
 * pair at an origin that follows the chunk's x. Each placement is clipped to that chunk's
 * full-height box. Template ids are resolved once in the static initializer from a string table,
 * and every placement runs a processor that swaps bedrock for a mod block. Height, sea level and
 * base column queries answer with fixed values.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.RandomSupport;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.XoroshiroRandomSource;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.densityfunction.SamplerContext;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.templatesystem.AlwaysTrueTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockMatchTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.ProcessorRule;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

import org.jspecify.annotations.Nullable;

public class FloorChunkGenerator extends ChunkGenerator
{
    /**
     * Serializes only a biome holder, looked up through the registry ops for the key in
     * ExoBiomes2.vanillaBiomeKey07, and hands it to the constructor; no other generator state is
     * saved.
     */
    public static final MapCodec<FloorChunkGenerator> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(RegistryOps.retrieveElement(ExoBiomes2.vanillaBiomeKey07)).apply(instance, instance.stable(FloorChunkGenerator::new))
    );
    /**
     * Filled once by initStringTable at class load and read only by the static initializer to
     * build the four template ids.
     */
    private static String[] stringTable;
    /**
     * Final ids assigned in the static block after the string table exists; the center pair serves
     * chunks in the central x range, the side pair chunks below a separate x bound.
     */
    public static final Identifier centerBottomTemplate;
    public static final Identifier centerTopTemplate;
    public static final Identifier sideBottomTemplate;
    public static final Identifier sideTopTemplate;
    private static final int MIN_LAYER = 0;
    /**
     * Applied to every template placement: any bedrock in a template is written as the default
     * state of ModBlocks.bedrockReplacementBlock, whatever block already sits at that spot, since
     * the location test always passes.
     */
    public static final StructureProcessor bedrockProcessor;

    public FloorChunkGenerator(Holder.Reference<Biome> biome)
    {
        // Wraps the single biome in a FixedBiomeSource, so every position in the dimension reports
        // that biome.
        super(new FixedBiomeSource(biome));
    }

    protected MapCodec<FloorChunkGenerator> codec()
    {
        return CODEC;
    }

    /**
     * Takes over decoration without calling the superclass, so these templates are the only blocks
     * placed in this step. It picks a template pair and an origin from the chunk's x and z. Chunks
     * outside the z band, or matching neither x case, stay empty.
     */
    @Override
    public void applyBiomeDecoration(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager)
    {
        ChunkPos chunkpos = chunk.getPos();
        StructureTemplateManager structuretemplatemanager = level.getLevel().getStructureTemplateManager();

        if (chunkpos.z() >= (0x2a58f6eb & 0x2a58f6eb) - ((0x2a58f6eb & 0x2a58f6eb) - (0x7050c32e | 0x8faf3cd1))
                && chunkpos.z() <= (0x654c72a0 | 0x654c72a1) - (0x654c72a0 & 0x654c72a1))
        {
            LevelHeightAccessor levelheightaccessor = chunk.getHeightAccessorForGeneration();
            // Spans the chunk's full height from the generation height accessor and serves as the
            // placement bounding box, so a template larger than one chunk writes only this chunk's
            // blocks.
            BoundingBox boundingbox = new BoundingBox(
                    chunkpos.getMinBlockX(),
                    levelheightaccessor.getMinY(),
                    chunkpos.getMinBlockZ(),
                    chunkpos.getMaxBlockX(),
                    levelheightaccessor.getMaxY(),
                    chunkpos.getMaxBlockZ()
            );

            // Center chunks all share one fixed origin: each chunk in the range places the same
            // template there, and the clipping box makes each one contribute only its own slice of
            // the shared structure.
            if (chunkpos.x() >= (0xd0802d84 | 0xd0802d84) - ((0xd0802d84 | 0xd0802d84) - (0xcbc18eab | 0x343e7154))
                    && chunkpos.x() <= (0xdb87adf9 & 0xdb87adf9) - ((0xdb87adf9 & 0xdb87adf9) - (0xdb87adf9 & 0x24785207)))
            {
                BlockPos.MutableBlockPos centerPos = new BlockPos.MutableBlockPos(
                        (0xee209140 & 0xee209140) ^ ((0xee209140 & 0xee209140) ^ (0xee209140 | 0x11df6eb0)),
                        (int) ((2025314234348100641L ^ 0x3F000000L) ^ (2025314234348100641L ^ 0x3F000000L)),
                        (0x29bffc5b & 0xf64003ab) ^ ((0x29bffc5b & 0xf64003ab) ^ (0x29bffc50 | 0xd64003a0))
                );
                placeTemplates(level, structuretemplatemanager, boundingbox, centerPos, centerBottomTemplate, centerTopTemplate);
            }
            else if (chunkpos.x() < (int) (708886259031295417L ^ 0x0848BA46L))
            {
                // The x origin comes from left-shifting the chunk x, so it moves with the chunk
                // while y and z stay fixed; each side chunk anchors its own copy.
                BlockPos.MutableBlockPos sidePos = new BlockPos.MutableBlockPos(
                        chunkpos.x() << (int) (7139212462145448987L ^ 0xFFFFFFFFC1A34FDFL),
                        (0xe7e857b7 & 0x18000000) ^ ((0xe7e857b7 & 0x18000000) ^ (0xe7e857b7 & 0x1817a848)),
                        (0x2000c000 & 0xfff7eded) ^ ((0x2000c000 & 0xfff7eded) ^ (0xd809c910 | 0x27f636e0))
                );
                placeTemplates(level, structuretemplatemanager, boundingbox, sidePos, sideBottomTemplate, sideTopTemplate);
            }
        }
    }

    /**
     * Stacks templates upward from pos, one per loop pass, with bottomTemplate on the pass whose
     * counter is zero and upperTemplate on all others. The pass count scales with the level's
     * maximum y divided by a fixed step. pos is mutated in place, so each caller passes a fresh
     * position.
     */
    private void placeTemplates(WorldGenLevel level, StructureTemplateManager templateManager, BoundingBox box, BlockPos.MutableBlockPos pos, Identifier bottomTemplate, Identifier upperTemplate)
    {
        for (int i = (0x620ad5d & 0x620ad5d) - ((0x620ad5d & 0x620ad5d) - (0x620ad5d & 0xf9df52a2)); i < level.getMaxY() / ((0x27274094 & 0x27274094) - ((0x27274094 & 0x27274094) - (0xe1939f1 & 0xf1e6c61e))); i++)
        {
            placeTemplate(level, pos, box, templateManager, i == 0 ? bottomTemplate : upperTemplate);
            // Shifts the origin up by a fixed step after each placement so the next template sits
            // above the previous one.
            pos.move(Direction.UP, (0xe3a760b4 & 0x1c589f5b) ^ ((0xe3a760b4 & 0x1c589f5b) ^ (0xe3a760b4 & 0x1c589f5b)));
        }
    }

    /**
     * Looks up the template by id; if the manager has none, nothing is placed and no error is
     * raised.
     */
    private static void placeTemplate(WorldGenLevel level, BlockPos pos, BoundingBox box, StructureTemplateManager templateManager, Identifier templateId)
    {
        Optional<StructureTemplate> optional = templateManager.get(templateId);
        optional.ifPresent(template ->
                           {
                               WorldgenRandom worldgenrandom = new WorldgenRandom(new XoroshiroRandomSource(RandomSupport.generateUniqueSeed()));
                               // setDecorationSeed reseeds from the world seed and the origin's x
                               // and z, so the placement's random stream follows those inputs
                               // rather than the unique seed it was built with.
                               worldgenrandom.setDecorationSeed(level.getSeed(), pos.getX(), pos.getZ());
                               // The box clips writes to the current chunk, and the bedrock
                               // processor runs on every placed block.
                               StructurePlaceSettings structureplacesettings = new StructurePlaceSettings().setBoundingBox(box).addProcessor(bedrockProcessor);
                               // pos serves as both origin and pivot; the last argument is the
                               // block update flag set passed through to placeInWorld.
                               template.placeInWorld(
                                       level, pos, pos, structureplacesettings, worldgenrandom, (0x3efec0c9 & 0x3efec0c9) ^ ((0x3efec0c9 & 0x3efec0c9) ^ (0x3efec0c9 & 0xc1013f36))
                               );
                           });
    }

    @Override
    public CompletableFuture<ChunkAccess> buildTerrain(
            ChunkAccess chunk, Blender blender, RandomState randomState, StructureManager structureManager, BiomeManager biomeManager, @Nullable WorldGenRegion region, Set<Holder<Biome>> biomes
    )
    {
        // No noise terrain is produced: the chunk comes back as an already completed future,
        // unchanged, and stays empty until decoration.
        return CompletableFuture.completedFuture(chunk);
    }

    /**
     * Left empty, so no mobs are added when chunks are generated.
     */
    @Override
    public void spawnOriginalMobs(WorldGenRegion region)
    {
    }

    @Override
    public int getGenDepth()
    {
        return (0x6c801382 & 0x6c801382) ^ ((0x6c801382 & 0x6c801382) ^ (0x6c801382 & 0x937fec7d));
    }

    @Override
    public int getSeaLevel()
    {
        return (0xfee2beb6 & 0xfee2beb6) ^ ((0xfee2beb6 & 0xfee2beb6) ^ (0xfee2beb6 & 0x011d4149));
    }

    @Override
    public int getMinY()
    {
        return (0xf7b5ebdd & 0xf7ab142e) ^ ((0xf7b5ebdd & 0xf7ab142e) ^ (0x8540426 & 0xf7abfbd9));
    }

    /**
     * Ignores every argument and returns the same height for all columns and heightmap types.
     */
    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor heightAccessor, RandomState randomState)
    {
        return (0x332301a3 & 0xccdcfe5c) ^ ((0x332301a3 & 0xccdcfe5c) ^ (0x332301a3 & 0xccdcfe5c));
    }

    /**
     * Builds a new column on each call from a fixed minimum y and a new fixed-length block state
     * array; x, z and the accessors are ignored.
     */
    @Override
    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor heightAccessor, RandomState randomState)
    {
        return new NoiseColumn(
                (0x9eb66a21 & 0x9eb66a21) ^ ((0x9eb66a21 & 0x9eb66a21) ^ (0x9eb66a21 & 0x614995de)), new BlockState[(0xc3772783 & 0xfbf6f71a) ^ ((0xc3772783 & 0xfbf6f71a) ^ (0xc3772783 & 0x3c88d87c))]
        );
    }

    @Override
    public void addDebugScreenInfo(List<String> info, RandomState randomState, BlockPos pos, SamplerContext ctx)
    {
    }

    /**
     * Decodes data in place and returns it as a String. Each char is XORed with the rolling int s,
     * key1 and ~i, keeping the low 16 bits. Then s is rotated left by 3 and XORed with i times a
     * fixed multiplier, and key1 is XORed with i, so every output char depends on its index and on
     * all earlier key updates. The passed array is overwritten.
     */
    private static String decodeString(char[] data, long key1, int key2)
    {
        int s = key2;
        for (int i = 0; i < data.length; i++)
        {
            data[i] = (char) (data[i] ^ s ^ key1 ^ ~i);
            s = Integer.rotateLeft(s, 3) ^ i * 1850440538;
            key1 ^= i;
        }
        return new String(data);
    }

    /**
     * Fills the four slots in index order, each from its own key pair; the static block needs all
     * four set before it builds the ids.
     */
    private static void fillStringTable()
    {
        stringTable[0] = decodeString("".toCharArray(), 0x4773da839050c0d7L ^ 0x197d027a88a931a6L, 520043139);
        stringTable[1] = decodeString("".toCharArray(),
                                      0xabceee8aaaa44c0cL ^ 0xd4368627a5545c1eL,
                                      268686443
        );
        stringTable[2] = decodeString("".toCharArray(),
                                      0xaa0e831cb3d26636L ^ 0xd1ffecb3ac407ae2L,
                                      -1624066291
        );
        stringTable[3] = decodeString("".toCharArray(), 0xd9b9ba441bf81518L ^ 0x27b6e6c2a00b18c0L, -1818718185);
    }

    /**
     * Allocates the four-slot table that fillStringTable writes into; it runs first in the static
     * block.
     */
    private static void initStringTable()
    {
        stringTable = new String[4];
        fillStringTable();
    }

    /**
     * Runs once at class load, in source order: the string table is built before the template ids
     * read it. bedrockProcessor dereferences ModBlocks.bedrockReplacementBlock, which must already
     * be set when this class first loads.
     */
    static
    {
        initStringTable();
        centerBottomTemplate = Identifier.withDefaultNamespace(stringTable[(0x4979b08e & 0x4979b08e) ^ ((0x4979b08e & 0x4979b08e) ^ (0x4979b08e & 0xb6864f71))]);
        centerTopTemplate = Identifier.withDefaultNamespace(stringTable[((0x8bc8bee7 & 0x8bc8bee6) | (0x8bc8bee7 & 0xffffffff)) & ((0x74374119 & 0x74374118) | (0x74374119 & 0x74374119))]);
        sideBottomTemplate = Identifier.withDefaultNamespace(
                stringTable[((0xa5868e92 & 0x5a7971) | (0xa5868e92 & 0xa586ae92)) - ((0xa5868e92 & 0x5a7971) | (0xa5868e90 & 0xa5868e90))]
        );
        sideTopTemplate = Identifier.withDefaultNamespace(stringTable[((0x6fbcd94f & 0xffffffff) | 0x6fbcd94f) & ((0x904326b3 & 0xffffffff) | 0x904326b3)]);
        bedrockProcessor = new RuleProcessor(
                List.of(new ProcessorRule(new BlockMatchTest(Blocks.BEDROCK), AlwaysTrueTest.INSTANCE, ModBlocks.bedrockReplacementBlock.defaultBlockState()))
        );
    }
}

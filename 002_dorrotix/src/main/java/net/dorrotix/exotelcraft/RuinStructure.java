/*
 * Builds a world-generation structure that places one ruined-portal template piece per start,
 * configured by a weighted list of Setup records read through CODEC. The static initializer first
 * fills a string table, then builds the two template-id arrays and CODEC from it.
 * findGenerationPoint runs only while ExotelMod's enabled flag is set. It picks a setup, copies
 * its flags into a RuinedPortalPiece.Properties, and picks a template with a random rotation and
 * mirror. It then finds a start height with pickVerticalPosition and returns a stub whose builder
 * decides coldness and adds the piece.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.level.levelgen.structure.structures.RuinedPortalPiece;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/**
 * A Structure whose generation point depends only on the chunk, the world generator's random
 * source and the chosen Setup; it keeps no per-placement state between calls.
 */
public class RuinStructure extends Structure {
    /**
     * Chance that a start draws from primaryTemplateIds rather than secondaryTemplateIds; a roll
     * of 0.03 picks the primary list, and about 95 of 100 starts use the secondary list.
     */
    private static final float DEFAULT_CHANCE = 0.05F;

    /**
     * Three template paths taken from stringTable in the static block; each is turned into an
     * identifier in the default namespace.
     */
    private static final String[] primaryTemplateIds;
    private static final int MAX_RANGE = 15;
    /**
     * Decodes the standard structure settings plus a list of Setup records; nonEmptyList makes an
     * empty list a decode error, so a structure built from data always has at least one setup.
     */
    public static final MapCodec<RuinStructure> CODEC;
    /**
     * Shared by initStrings, the id arrays and CODEC; slots 0 to 13 are read, and it is allocated
     * by its initializer before the static block runs because it comes earlier in the class.
     */
    private static String[] stringTable = new String[(int) ((long) 607898537 ^ 607898535)];
    /**
     * Candidates for the weighted choice in findGenerationPoint; when the list has one entry or
     * fewer, get(0) is called, so an empty list passed to the list constructor throws
     * IndexOutOfBoundsException there.
     */
    private final List<Setup> setups;
    /**
     * Ten template paths, used for every start that does not roll under DEFAULT_CHANCE.
     */
    private static final String[] secondaryTemplateIds;

    // Decodes an entry of the obfuscated string table in place.
    private static String decodeString(char[] strKeyCharArray, long positiveRandomPrimalLong, int randomPrimalInt) {
        int base = (int) ((long) 48919631 ^ 237926722);
        int state = (base | randomPrimalInt) - (base & randomPrimalInt);
        for (int index = (int) ((long) 176625679 ^ 176625679); index < strKeyCharArray.length; index++) {
            int keyLow = (int) positiveRandomPrimalLong;
            int keyed = (state | keyLow) - (state & keyLow);
            int maskSeed = (int) 1913742938L;
            int mask = (maskSeed | 0x8dee99a5) - (maskSeed & 0x8dee99a5);
            int maskedIndex = (index | mask) - (index & mask);
            int mixed = (keyed | maskedIndex) & (~maskedIndex | ~keyed);
            int offset = randomPrimalInt - index * strKeyCharArray.length;
            state = index + ((~((mixed | offset) & (~offset | ~mixed)) + 1) * randomPrimalInt & ~index);
            char current = strKeyCharArray[index];
            strKeyCharArray[index] = (char) ((current | state) & (~state | ~current));
            int shift = ((int) ((long) -577659279 ^ -577659250) | ~index) - ~index;
            int high = randomPrimalInt >>> ~(shift - 1);
            randomPrimalInt = high + (randomPrimalInt << shift & ~high);
            positiveRandomPrimalLong ^= (long) shift;
        }
        return new String(strKeyCharArray);
    }

    /**
     * Delegates to the biome's own snow check, with heightLimit supplied by the caller (the
     * generator's sea level in findGenerationPoint).
     */
    private static boolean isColdEnoughToSnow(BlockPos pos, Holder<Biome> biome, int heightLimit) {
        return biome.value().coldEnoughToSnow(pos, heightLimit);
    }

    /**
     * Wraps the single setup in an immutable one-element list, so findGenerationPoint always takes
     * the no-weighting branch for structures built this way.
     */
    public RuinStructure(Structure.StructureSettings settings, RuinStructure.Setup setup) {
        this(settings, List.of(setup));
    }

    /**
     * Returns a uniform value in [min, max] only when min < max; otherwise it returns max. For
     * example, min 70 and max 60 gives 60, and min 70 and max 90 gives a value from 70 to 90. This
     * keeps Mth.randomBetweenInclusive from receiving a reversed range.
     */
    private static int randomBetweenOrLimit(RandomSource random, int min, int max) {
        return min < max ? Mth.randomBetweenInclusive(random, min, max) : max;
    }

    static {
        // Must run before the arrays and CODEC below, since they read stringTable slots and would
        // otherwise capture nulls.
        initStrings();
        primaryTemplateIds = new String[]{
                stringTable[13],
                stringTable[12],
                stringTable[6]
        };
        secondaryTemplateIds = new String[]{
                stringTable[2],
                stringTable[10],
                stringTable[4],
                stringTable[8],
                stringTable[5],
                stringTable[9],
                stringTable[1],
                stringTable[11],
                stringTable[3],
                stringTable[7]
        };
        // RuinStructure::new resolves to the list constructor because the second field is a List
        // of Setup; the field name comes from stringTable slot 0, so initStrings must already have
        // run.
        CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(settingsCodec(instance), ExtraCodecs.nonEmptyList(RuinStructure.Setup.CODEC.listOf()).fieldOf(stringTable[0]).forGetter(s -> s.setups)).apply(instance, RuinStructure::new));
    }

    /**
     * Fills slots 0 to 13: slot 0 names the setups field in CODEC, slots 13, 12 and 6 feed the
     * primary ids, and the rest feed the secondary ids.
     */
    private static void initStrings() {
        stringTable[0] = RuinStructure.decodeString("".toCharArray(),
                0x88aa22e7e5b8996L ^ 0x88aa22e7e5aa572L, (int) ((long) -1171244825 ^ -377443371));
        stringTable[1] = RuinStructure.decodeString("".toCharArray(),
                0xdccfe73752c81154L ^ 0xdccfe73752c952b2L, 2066584444 ^ 0x3e4bf27c);
        stringTable[2] = RuinStructure.decodeString("".toCharArray(),
                0x5f5dd05cba854f57L ^ 0x5f5dd05cba85de76L, -1462514551 ^ 0x1df58e28);
        stringTable[3] = RuinStructure.decodeString("".toCharArray(),
                0xf335a2fe6d07750dL ^ 0xf335a2fe6d06f518L, -1332292799 ^ 0x2f4d0226);
        stringTable[4] = RuinStructure.decodeString("".toCharArray(),
                0xb80eaa36951f191bL ^ 0xb80eaa36951fa26dL, (int) ((long) -837693455 ^ 1859704295));
        stringTable[5] = RuinStructure.decodeString("".toCharArray(),
                0xdc500daa9a2d91dL ^ 0xdc500daa9a22300L, (int) ((long) -582899030 ^ 2106924407));
        stringTable[6] = RuinStructure.decodeString("".toCharArray(),
                0x2c6b179e9695350fL ^ 0x2c6b179e96955165L, (int) ((long) 257197258 ^ 1556730980));
        stringTable[7] = RuinStructure.decodeString("".toCharArray(),
                0xfb0b3ad0c10da7dcL ^ 0xfb0b3ad0c10d4173L, (int) ((long) 1720579255 ^ 250180169));
        stringTable[8] = RuinStructure.decodeString("".toCharArray(),
                0x32008cb949465f76L ^ 0x32008cb949473d7dL, -279825936 ^ 0xaf0183b3);
        stringTable[9] = RuinStructure.decodeString("".toCharArray(),
                0xdcb8d28979e6c7d6L ^ 0xdcb8d28979e60e55L, (int) ((long) 354589153 ^ -1241327155));
        stringTable[10] = RuinStructure.decodeString("".toCharArray(),
                0x6fb8fb0f0a35a7faL ^ 0x6fb8fb0f0a355b7bL, -1422345527 ^ 0xa13c9287);
        stringTable[11] = RuinStructure.decodeString("".toCharArray(),
                0x7ba27c1da5ba6423L ^ 0x7ba27c1da5ba2475L, -418023350 ^ 0x33506e65);
        stringTable[12] = RuinStructure.decodeString("".toCharArray(),
                0x35c647aece747976L ^ 0x35c647aece756020L, 1210775873 ^ 0x7ef49207);
        stringTable[13] = RuinStructure.decodeString("".toCharArray(),
                0x2a379bc69cff4aebL ^ 0x2a379bc69cffed38L, -458850785 ^ 0x44779ef1);
    }

    @Override
    public StructureType<?> type() {
        return Structures.structureTypeC;
    }

    // Picks the start height, then moves down until three of the four box corners stand on opaque blocks.
    private static int pickVerticalPosition(
            RandomSource random,
            ChunkGenerator chunkGenerator,
            RuinedPortalPiece.VerticalPlacement type,
            boolean floating,
            int floorY,
            int minYOffset,
            BoundingBox box,
            LevelHeightAccessor heightAccessor,
            RandomState randomState,
            boolean isInVanillaBiome
    ) {
        // bottomY is a floor relative to the world's minimum height, 40 blocks up in
        // vanilla-tagged biomes and 15 otherwise; with minY -64 that gives -24 or -49.
        int minY = heightAccessor.getMinY();
        int bottomY = minY + (isInVanillaBiome ? 40 : 15);
        // Only vanilla-tagged biomes lift floorY up to bottomY; elsewhere floorY may stay below
        // it.
        if (isInVanillaBiome && floorY < bottomY) {
            floorY = bottomY;
        }
        int targetY = floorY;
        // UNIFORM uses absolute Y values, not values relative to minY. Floating (air-pocket)
        // starts get 32 to 100; others have an even chance of 27 to 29 or 29 to 100.
        if (type == RuinedPortalPiece.VerticalPlacement.UNIFORM) {
            int uniformY = floating
                    ? Mth.randomBetweenInclusive(random, 32, 100)
                    : (random.nextFloat() < 0.5F
                            ? Mth.randomBetweenInclusive(random, 27, 29)
                            : Mth.randomBetweenInclusive(random, 29, 100));
            targetY = uniformY;
        } else if (type == RuinedPortalPiece.VerticalPlacement.ABOVE_BOTTOM) {
            // minYOffset is the template's height, so maxY keeps the top of the box at or below
            // floorY; if 70 exceeds maxY, the result is maxY itself.
            int maxY = floorY - minYOffset;
            targetY = randomBetweenOrLimit(random, 70, maxY);
        } else if (type == RuinedPortalPiece.VerticalPlacement.IN_RANGE) {
            int maxY = floorY - minYOffset;
            targetY = randomBetweenOrLimit(random, bottomY, maxY);
        } else if (type == RuinedPortalPiece.VerticalPlacement.SURFACE_OFFSET) {
            // Sinks the box by its height, then raises it by 2 to 8 blocks. For example, floorY 70
            // with a 10-block span gives 62 to 68.
            targetY = floorY
                    - minYOffset
                    + Mth.randomBetweenInclusive(random, 2, 8);
        }

        // Only X and Z of the four box corners matter; the Y of 0 is never read, because each
        // corner becomes a whole noise column.
        ImmutableList<BlockPos> corners = ImmutableList.of(
                new BlockPos(box.minX(), 0, box.minZ()),
                new BlockPos(box.maxX(), 0, box.minZ()),
                new BlockPos(box.minX(), 0, box.maxZ()),
                new BlockPos(box.maxX(), 0, box.maxZ())
        );
        List<NoiseColumn> columns = corners.stream()
                .map(d -> chunkGenerator.getBaseColumn(d.getX(), d.getZ(), heightAccessor, randomState))
                .toList();
        // The placement chooses which opacity predicate counts a block as ground: the ocean-floor
        // heightmap's for OCEAN_FLOOR, the world-surface heightmap's for every other placement.
        Heightmap.Types heightmapType = type == RuinedPortalPiece.VerticalPlacement.OCEAN_FLOOR
                ? Heightmap.Types.OCEAN_FLOOR_WG
                : Heightmap.Types.WORLD_SURFACE_WG;
        int y = targetY;
        // Scans downward from targetY and stops above bottomY. If nothing qualifies, the result is
        // bottomY, and a targetY already at or below bottomY is returned unchanged.
        while (y > bottomY) {
            int solidCorners = 0;
            for (NoiseColumn column : columns) {
                BlockState state = column.getBlock(y);
                if (heightmapType.isOpaque().test(state)) {
                    // The counter restarts at each height, so three of the four corner columns
                    // must pass at the same Y. For example, three corners solid at 63 while
                    // scanning down from 80 yields 63.
                    if (++solidCorners == 3) {
                        return y;
                    }
                }
            }
            y--;
        }
        return y;
    }

    public RuinStructure(Structure.StructureSettings settings, List<RuinStructure.Setup> setups) {
        super(settings);
        this.setups = setups;
    }

    public Optional<Structure.GenerationStub> findGenerationPoint(Structure.GenerationContext generation) {
        RuinedPortalPiece.Properties properties = new RuinedPortalPiece.Properties();
        WorldgenRandom random = generation.random();
        // When the mod is disabled, an empty result means no structure starts in this chunk.
        if (ExotelMod.getInstance().enabled) {
            RuinStructure.Setup selected = null;
            // Weighted choice: subtract each weight divided by the total from a roll in [0, 1)
            // until it goes negative. With weights 1 and 3 and a roll of 0.6, the roll becomes
            // 0.35 and then -0.4, so the second setup wins.
            if (this.setups.size() > 1) {
                float totalWeight = 0.0F;
                for (RuinStructure.Setup candidate : this.setups) {
                    totalWeight += candidate.getWeight();
                }
                float roll = random.nextFloat();
                for (RuinStructure.Setup candidate : this.setups) {
                    roll -= candidate.getWeight() / totalWeight;
                    if (roll < 0.0F) {
                        selected = candidate;
                        break;
                    }
                }
            } else {
                selected = this.setups.get(0);
            }
            // Only reachable when no subtraction drove the roll below zero; the method then throws
            // instead of placing without a setup.
            if (selected == null) {
                throw new IllegalStateException();
            }
            RuinStructure.Setup setup = selected;
            // airPocket is rolled once here and then reused as the floating flag in
            // pickVerticalPosition, so it also narrows the UNIFORM height range.
            properties.airPocket = rollChance(random, setup.getAirPocketProbability());
            properties.mossiness = setup.getMossiness();
            properties.overgrown = setup.getOvergrown();
            properties.vines = setup.getVines();
            properties.replaceWithBlackstone = setup.getReplaceWithBlackstone();
            properties.potato = setup.potato;
            String[] primaryIds = primaryTemplateIds;
            String[] secondaryIds = secondaryTemplateIds;
            Identifier templateId;
            // The list draw and the index draw both consume the shared random, so changing this
            // order shifts every later choice for the same seed.
            if (random.nextFloat() < DEFAULT_CHANCE) {
                String primaryId = primaryIds[random.nextInt(primaryIds.length)];
                templateId = Identifier.withDefaultNamespace(primaryId);
            } else {
                String secondaryId = secondaryIds[random.nextInt(secondaryIds.length)];
                templateId = Identifier.withDefaultNamespace(secondaryId);
            }
            StructureTemplate template = generation.structureTemplateManager().getOrCreate(templateId);
            // Rotation is uniform over all Rotation values, while mirroring is an even choice
            // between NONE and FRONT_BACK only.
            Rotation rotation = Util.getRandom(Rotation.values(), random);
            Mirror mirror = random.nextFloat() < 0.5F
                    ? Mirror.NONE
                    : Mirror.FRONT_BACK;
            // The pivot is the centre of the template footprint in template-local coordinates, by
            // integer division; a 9-by-7 footprint gives (4, 0, 3).
            BlockPos pivot = new BlockPos(
                    template.getSize().getX() / 2,
                    0,
                    template.getSize().getZ() / 2
            );
            ChunkGenerator chunkGenerator = generation.chunkGenerator();
            LevelHeightAccessor heightAccessor = generation.heightAccessor();
            RandomState randomState = generation.randomState();
            // origin is the chunk's minimum-corner world position; the box built from it has the
            // template's rotated footprint, and its Y is replaced later by startY.
            BlockPos origin = generation.chunkPos().getWorldPosition();
            BoundingBox box = template.getBoundingBox(origin, rotation, pivot, mirror);
            BlockPos center = box.getCenter();
            int baseHeight = chunkGenerator.getBaseHeight(
                    center.getX(),
                    center.getZ(),
                    RuinedPortalPiece.heightmapFor(setup.getPlacement()),
                    heightAccessor,
                    randomState
            );
            // baseHeight is sampled at the box centre with the heightmap that matches the
            // placement, and one below it is treated as the top ground block.
            int floorY = baseHeight - 1;
            // The box's Y span becomes minYOffset, and the biome test samples the noise biome at
            // origin's block Y rather than at the surface.
            int startY = pickVerticalPosition(
                    random,
                    chunkGenerator,
                    setup.getPlacement(),
                    properties.airPocket,
                    floorY,
                    box.getYSpan(),
                    box,
                    heightAccessor,
                    randomState,
                    generation.chunkGenerator()
                            .getBiomeSource()
                            .getNoiseBiome(
                                    QuartPos.fromBlock(origin.getX()),
                                    QuartPos.fromBlock(origin.getY()),
                                    QuartPos.fromBlock(origin.getZ()),
                                    randomState.sampler()
                            )
                            .is(BiomeTags2.vanillaBiomeTag)
            );
            BlockPos startPos = new BlockPos(origin.getX(), startY, origin.getZ());
            // The builder runs after this method returns; it mutates the same properties object
            // captured here, so cold is set before the piece reads it.
            return Optional.of(new Structure.GenerationStub(startPos, builder -> {
                // When canBeCold is false, cold keeps its Properties default; otherwise it follows
                // the biome at startPos, measured against sea level.
                if (setup.getCanBeCold()) {
                    properties.cold = isColdEnoughToSnow(
                            startPos,
                            generation.chunkGenerator()
                                    .getBiomeSource()
                                    .getNoiseBiome(
                                            QuartPos.fromBlock(startPos.getX()),
                                            QuartPos.fromBlock(startPos.getY()),
                                            QuartPos.fromBlock(startPos.getZ()),
                                            randomState.sampler()
                                    ),
                            chunkGenerator.getSeaLevel()
                    );
                }

                // The piece gets the same template, id, rotation, mirror and pivot used to build
                // the box, so the placed footprint matches the corners searched for ground.
                builder.addPiece(
                        new RuinedPortalPiece(
                                generation.structureTemplateManager(),
                                startPos,
                                setup.getPlacement(),
                                properties,
                                templateId,
                                template,
                                rotation,
                                mirror,
                                pivot
                        )
                );
            }));
        } else {
            return Optional.empty();
        }
    }

    /**
     * Chances of exactly 0 or 1 return without drawing from the random, so such setups leave the
     * random sequence unchanged for the template, rotation and mirror draws that follow; any other
     * chance draws one float.
     */
    private static boolean rollChance(WorldgenRandom random, float chance) {
        return chance == 0.0F
                ? false
                : (
                chance == 1.0F
                        ? true
                        : random.nextFloat() < chance
        );
    }

    /**
     * One weighted configuration: its placement drives both the base-height heightmap and the
     * vertical search, and its flags are copied into the piece's Properties.
     */
    public record Setup(RuinedPortalPiece.VerticalPlacement placement, float airPocketProbability, float mossiness, boolean overgrown, boolean vines, boolean canBeCold, boolean replaceWithBlackstone, float weight, boolean potato) {
        /**
         * Holds the CODEC field names; slots 0 to 8 are each read once in CODEC.
         */
        private static String[] stringTable = new String[9];
        public static final Codec<RuinStructure.Setup> CODEC;

        // Decodes an entry of the obfuscated string table in place.
        private static String decodeString(char[] strKeyCharArray, long positiveRandomPrimalLong, int randomPrimalInt) {
            int base = (int) ((long) -1775186890 ^ -1716724678);
            int state = base & ~randomPrimalInt | randomPrimalInt & ~base;
            for (int index = (int) ((long) 1988236447 ^ 1988236447); index < strKeyCharArray.length; index++) {
                int keyLow = (int) positiveRandomPrimalLong;
                int keyed = (state | keyLow) - (state & keyLow);
                int maskSeed = (int) -985815693L;
                int mask = (maskSeed | 0x3ac25a8c) & (~985815692 | ~maskSeed);
                int maskedIndex = (index | mask) & (~mask | ~index);
                int mixed = (keyed | maskedIndex) - (keyed & maskedIndex);
                int offset = randomPrimalInt - index * strKeyCharArray.length;
                state = index + ((~(mixed & ~offset | offset & ~mixed) + 1) * randomPrimalInt & ~index);
                char current = strKeyCharArray[index];
                strKeyCharArray[index] = (char) ((current | state) - (current & state));
                int shift = ((int) ((long) 2047593664 ^ 2047593535) | ~index) - ~index;
                int high = randomPrimalInt >>> ~(shift - 1);
                randomPrimalInt = high + (randomPrimalInt << shift & ~high);
                positiveRandomPrimalLong ^= (long) shift;
            }
            return new String(strKeyCharArray);
        }

        /**
         * These getters return the record components directly; CODEC uses them as field getters
         * when encoding.
         */
        public boolean getPotato() {
            return this.potato;
        }

        public boolean getOvergrown() {
            return this.overgrown;
        }

        public float getWeight() {
            return this.weight;
        }

        public boolean getCanBeCold() {
            return this.canBeCold;
        }

        static {
            // Like the outer class, the string slots must be filled before CODEC reads them as
            // field names.
            initStrings();
            // floatRange rejects air-pocket and mossiness values outside 0 to 1. POSITIVE_FLOAT
            // requires weight above zero, which keeps the total weight in findGenerationPoint
            // positive, so dividing by it is defined.
            CODEC = RecordCodecBuilder.create(
                    i -> i.group(
                            RuinedPortalPiece.VerticalPlacement.CODEC
                                    .fieldOf(stringTable[1])
                                    .forGetter(RuinStructure.Setup::getPlacement),
                            Codec.floatRange(0.0F, 1.0F)
                                    .fieldOf(stringTable[4])
                                    .forGetter(RuinStructure.Setup::getAirPocketProbability),
                            Codec.floatRange(0.0F, 1.0F)
                                    .fieldOf(stringTable[6])
                                    .forGetter(RuinStructure.Setup::getMossiness),
                            Codec.BOOL.fieldOf(stringTable[2]).forGetter(RuinStructure.Setup::getOvergrown),
                            Codec.BOOL.fieldOf(stringTable[5]).forGetter(RuinStructure.Setup::getVines),
                            Codec.BOOL.fieldOf(stringTable[7]).forGetter(RuinStructure.Setup::getCanBeCold),
                            Codec.BOOL
                                    .fieldOf(stringTable[8])
                                    .forGetter(RuinStructure.Setup::getReplaceWithBlackstone),
                            ExtraCodecs.POSITIVE_FLOAT.fieldOf(stringTable[0]).forGetter(RuinStructure.Setup::getWeight),
                            Codec.BOOL.fieldOf(stringTable[3]).forGetter(RuinStructure.Setup::getPotato)
                    )
                            .apply(
                                    i,
                                    (placement, airPocketProbability, mossiness, overgrown, vines, canBeCold, replaceWithBlackstone, weight, potato) -> new RuinStructure.Setup(
                                            placement, airPocketProbability, mossiness, overgrown, vines, canBeCold, replaceWithBlackstone, weight, potato
                                    )
                            )
            );
        }

        /**
         * Fills slots 0 to 8: slot 0 names weight, 1 placement, 2 overgrown, 3 potato, 4
         * air-pocket chance, 5 vines, 6 mossiness, 7 canBeCold and 8 replaceWithBlackstone,
         * matching the fieldOf calls in CODEC.
         */
        private static void initStrings() {
            stringTable[0] = decodeString(
                    "".toCharArray(), 0xb188959def70e23L ^ 0xb188959def762faL, (int) ((long) 1811097778 ^ 467563821)
            );
            stringTable[1] = decodeString(
                    "".toCharArray(), 0xbb6a9fcfb12e6cc2L ^ 0xbb6a9fcfb12ee499L, -1130360561 ^ 0x23cff4e3
            );
            stringTable[2] = decodeString(
                    "".toCharArray(), 0xcc6809be1fbf9248L ^ 0xcc6809be1fbeadb9L, (int) ((long) 1093450216 ^ 1760492800)
            );
            stringTable[3] = decodeString(
                    "".toCharArray(), 0x242f120f7e30f04fL ^ 0x242f120f7e3049fbL, -601330906 ^ 0xa0238783
            );
            stringTable[4] = decodeString(
                    "".toCharArray(), 0x6bdc0411d56c6d9cL ^ 0x6bdc0411d56c370eL, 1200505150 ^ 0x7f4c39ec
            );
            stringTable[5] = decodeString(
                    "".toCharArray(), 0x8a4113399e6b74daL ^ 0x8a4113399e6a008dL, (int) ((long) 1982835105 ^ 1069130142)
            );
            stringTable[6] = decodeString(
                    "".toCharArray(), 0xb3093fd8a410f6eaL ^ 0xb3093fd8a4108736L, (int) ((long) -546624408 ^ -341186389)
            );
            stringTable[7] = decodeString(
                    "".toCharArray(), 0x1bfa70768b90cd0aL ^ 0x1bfa70768b900ca0L, 2091870126 ^ 0x4ab481bf
            );
            stringTable[8] = decodeString(
                    "".toCharArray(), 0x9e76427f35ce8bd6L ^ 0x9e76427f35cfd344L, (int) ((long) 439010323 ^ 1911961370)
            );
        }

        public float getAirPocketProbability() {
            return this.airPocketProbability;
        }

        public float getMossiness() {
            return this.mossiness;
        }

        /**
         * The same placement value feeds three places: heightmapFor, the branch in
         * pickVerticalPosition and the RuinedPortalPiece constructor.
         */
        public RuinedPortalPiece.VerticalPlacement getPlacement() {
            return this.placement;
        }

        public boolean getReplaceWithBlackstone() {
            return this.replaceWithBlackstone;
        }

        public boolean getVines() {
            return this.vines;
        }
    }
}

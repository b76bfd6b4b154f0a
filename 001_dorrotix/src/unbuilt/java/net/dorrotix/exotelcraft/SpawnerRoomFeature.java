/*
 * Places a small walled room around a mob spawner during world generation. place scans a randomly
 * sized box and rejects it unless its floor and ceiling layers are solid and its floor-level walls
 * have one to five openings. It then carves the interior to cave air, re-stones the walls and
 * floor, tries to add up to two loot chests against a wall, and finally sets the spawner at the
 * origin with a randomly picked mob.
 */
package net.dorrotix.exotelcraft;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.MapCodec;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

import org.slf4j.Logger;

public record SpawnerRoomFeature() implements Feature {
    private static final Logger logger = LogUtils.getLogger();
    /**
     * ZOMBIE appears twice, so one uniform pick from the four entries gives a zombie half the time
     * and each other mob a quarter of the time.
     */
    private static final EntityType<?>[] spawnerEntityTypes = new EntityType[]{
            EntityTypes.SKELETON, EntityTypes.ZOMBIE, EntityTypes.ZOMBIE, EntityTypes.SPIDER
    };
    private static final BlockState airState = Blocks.CAVE_AIR.defaultBlockState();
    public static final SpawnerRoomFeature INSTANCE = new SpawnerRoomFeature();
    public static final MapCodec<SpawnerRoomFeature> CODEC = MapCodec.unit(INSTANCE);

    public final MapCodec<SpawnerRoomFeature> codec() {
        return CODEC;
    }


    @Override
    public final boolean place(WorldGenLevel level, ChunkGenerator chunkGenerator, RandomSource random, BlockPos origin) {
        // Accepts any state outside FEATURES_CANNOT_REPLACE; every safeSetBlock call below is
        // given this predicate.
        Predicate<BlockState> isReplaceable = (state) -> !state.is(BlockTags.FEATURES_CANNOT_REPLACE);
        // nextInt(2) + 2 is 2 or 3, so the box spans -3 to 3 or -4 to 4 on x (7 or 9 blocks), and
        // z works the same way.
        int xRange = random.nextInt(2) + 2;
        int xStart = -xRange - 1;
        int xEnd = xRange + 1;
        int zRange = random.nextInt(2) + 2;
        int zStart = -zRange - 1;
        int zEnd = zRange + 1;
        int openings = 0;

        int x;
        int y;
        int z;
        // the floor and ceiling must be solid; count wall openings at floor level
        for (x = xStart; x <= xEnd; x++) {
            for (y = -1; y <= 4; y++) {
                for (z = zStart; z <= zEnd; z++) {
                    BlockPos neighbor = origin.offset(x, y, z);
                    boolean solid = level.getBlockState(neighbor).isSolid();
                    // Any non-solid block in the y = -1 or y = 4 layer, anywhere in the box,
                    // rejects the site.
                    if (y == -1 && !solid) return false;
                    if (y == 4 && !solid) return false;
                    // An opening is a border column at floor level where both the block and the
                    // one above it are empty, which makes a two-high gap in the wall.
                    if ((x == xStart || x == xEnd || z == zStart || z == zEnd) && y == 0 && level.isEmptyBlock(neighbor) && level.isEmptyBlock(neighbor.above())) {
                        ++openings;
                    }
                }
            }
        }

        // With zero openings or more than five, place returns false and places nothing.
        if (openings > 0 && openings <= 5) {
            for (x = xStart; x <= xEnd; x++) {
                // y runs from 3 down to -1, so the y = 4 layer that was checked above is never
                // changed.
                for (y = 3; y >= -1; y--) {
                    for (z = zStart; z <= zEnd; z++) {
                        BlockPos currentPos = origin.offset(x, y, z);
                        BlockState currentState = level.getBlockState(currentPos);
                        if (x == xStart || y == -1 || z == zStart || x == xEnd || y == 4 || z == zEnd) {
                            // A border block at or above the world's minimum height with a
                            // non-solid block beneath it becomes cave air rather than stone.
                            if (currentPos.getY() >= level.getMinY() && !level.getBlockState(currentPos.below()).isSolid()) {
                                level.setBlock(currentPos, airState, 2);
                            } else if (currentState.isSolid() && !currentState.is(ExtraBlocks.woodVariant)) {
                                // Solid floor blocks become stoneVariantH three times in four
                                // (when nextInt(4) != 0) and stoneVariantG otherwise. Solid wall
                                // blocks always become stoneVariantG.
                                if (y == -1 && random.nextInt(4) != 0) {
                                    safeSetBlock(level, currentPos, ExtraBlocks.stoneVariantH.defaultBlockState(), isReplaceable);
                                } else {
                                    safeSetBlock(level, currentPos, ExtraBlocks.stoneVariantG.defaultBlockState(), isReplaceable);
                                }
                            }
                        } else if (!currentState.is(ExtraBlocks.woodVariant) && !currentState.is(ExtraBlocks.spawnerBlock)) {
                            // Interior blocks are emptied, except for existing woodVariant or
                            // spawnerBlock blocks.
                            safeSetBlock(level, currentPos, airState, isReplaceable);
                        }
                    }
                }
            }

            // a chest goes into an empty spot that touches exactly one solid wall
            for (int chests = 0; chests < 2; chests++) {
                for (int tries = 0; tries < 3; tries++) {
                    // nextInt(2 * range + 1) - range stays inside the interior; with xRange 2 it
                    // gives -2 to 2.
                    int chestX = origin.getX() + random.nextInt((xRange << 1) + 1) - xRange;
                    int chestY = origin.getY();
                    int chestZ = origin.getZ() + random.nextInt((zRange << 1) + 1) - zRange;
                    BlockPos chestPos = new BlockPos(chestX, chestY, chestZ);
                    if (level.isEmptyBlock(chestPos)) {
                        int solidWalls = 0;
                        for (Direction direction : Direction.Plane.HORIZONTAL) {
                            if (level.getBlockState(chestPos.relative(direction)).isSolid()) {
                                solidWalls++;
                            }
                        }
                        // break ends the tries for this chest, so each of the two passes places at
                        // most one chest. A pass that finds no spot in three tries places none.
                        if (solidWalls == 1) {
                            safeSetBlock(level, chestPos, StructurePiece.reorient(level, chestPos, ExtraBlocks.woodVariant.defaultBlockState()), isReplaceable);
                            RandomizableContainer.setBlockEntityLootTable(level, random, chestPos, DungeonLootTables.SPAWNER_ROOM);
                            break;
                        }
                    }
                }
            }

            safeSetBlock(level, origin, ExtraBlocks.spawnerBlock.defaultBlockState(), isReplaceable);
            BlockEntity entity = level.getBlockEntity(origin);
            // If the origin does not hold a MobSpawnerBlockEntity, no mob is set and the origin
            // coordinates are logged instead; place still returns true.
            if (entity instanceof MobSpawnerBlockEntity mobSpawnerBlockEntity) {
                mobSpawnerBlockEntity.setEntityId(pickEntityType(random), random);
            } else {
                logger.error(strings[0], origin.getX(), origin.getY(), origin.getZ());
            }

            return true;
        } else {
            return false;
        }
    }

    private EntityType<?> pickEntityType(RandomSource random) {
        return Util.getRandom(spawnerEntityTypes, random);
    }
    /**
     * strings is filled once by the static initializer, before place can log with strings[0].
     */
    private static String[] strings;
    static {
        initStrings();
    }

    private static void initStringsPart0() {
        strings[0] = decodeString("", 0xf9a5e4096868565cL ^ 0xbd8a7801d43b0ad5L, 828134485);
    }

    /**
     * Each char is XORed with the low bits of state, the key and the complement of its index.
     * After each char, state rotates left by 3 and mixes in the index times a constant, and the
     * key is XORed with the index.
     */
    private static String decodeString(String encoded, long key, int seed) {
        char[] arr = encoded.toCharArray();
        int state = seed;
        long nk = key;
        for (int i = 0; i < arr.length; i++) {
            arr[i] ^= (char)(state ^ (int)nk ^ ~i);
            state = Integer.rotateLeft(state, 3) ^ (i * 1850440538);
            nk ^= i;
        }
        return new String(arr);
    }

    private static void initStrings() {
        strings = new String[1];
        initStringsPart0();
    }
}

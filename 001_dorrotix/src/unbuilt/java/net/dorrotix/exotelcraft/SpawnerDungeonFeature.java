/*
 * Carves a small rectangular dungeon room around a world-generation origin, lines its floor and
 * walls with mod blocks, adds up to two loot chests and puts a mob spawner at the origin. place
 * first scans the whole box and gives up unless the floor and ceiling are solid and between 1 and
 * 5 two-high openings exist at floor level on the rim. Only after that check does it change
 * blocks. Every block edit but one goes through safeSetBlock with a predicate that refuses states
 * tagged as not replaceable by features.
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
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

import org.slf4j.Logger;

public record SpawnerDungeonFeature() implements Feature {
    private static final Logger logger = LogUtils.getLogger();
    /**
     * Picked uniformly, so zombies come up 2 times in 4 against 1 in 4 each for skeletons and
     * spiders.
     */
    private static final EntityType<?>[] spawnerEntityTypes = new EntityType<?>[]{EntityTypes.SKELETON, EntityTypes.ZOMBIE, EntityTypes.ZOMBIE, EntityTypes.SPIDER};
    private static final BlockState airState = Blocks.CAVE_AIR.defaultBlockState();

    public static final SpawnerDungeonFeature INSTANCE = new SpawnerDungeonFeature();
    public static final MapCodec<SpawnerDungeonFeature> CODEC = MapCodec.unit(INSTANCE);

    @Override
    public final boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos pos) {
        Predicate<BlockState> predicate = (state) -> {
            if (!state.is(BlockTags.FEATURES_CANNOT_REPLACE)) {
                return true;
            }
            return false;
        };
        // Interior half-width is 2 or 3 and the walls sit one further out, so radius 2 gives a box
        // from -3 to 3, seven blocks across.
        int radiusX = random.nextInt(2) + 2;
        int minX = -radiusX - 1;
        int maxX = radiusX + 1;
        int radiusZ = random.nextInt(2) + 2;
        int minZ = -radiusZ - 1;
        int maxZ = radiusZ + 1;
        int openings = 0;

        for (int x = minX; x <= maxX; ++x) {
            // Y runs from -1 (floor) to 4 (ceiling) relative to the origin; any non-solid block in
            // either layer aborts before anything is changed.
            for (int y = -1; y <= 4; ++y) {
                for (int z = minZ; z <= maxZ; ++z) {
                    BlockPos blockpos = pos.offset(x, y, z);
                    boolean solid = level.getBlockState(blockpos).isSolid();
                    if (y == -1 && !solid) {
                        return false;
                    }

                    if (y == 4 && !solid) {
                        return false;
                    }

                    // An opening is a rim column at floor level whose block and the one above are
                    // both empty, such as a cave passage meeting the wall.
                    if ((x == minX || x == maxX || z == minZ || z == maxZ) && y == 0 && level.isEmptyBlock(blockpos) && level.isEmptyBlock(blockpos.above())) {
                        ++openings;
                    }
                }
            }
        }

        // Zero openings means a sealed pocket and more than five means a room too open to its
        // surroundings; both are rejected.
        if (openings > 0 && openings <= 5) {
            for (int x = minX; x <= maxX; ++x) {
                for (int y = 3; y >= -1; --y) {
                    for (int z = minZ; z <= maxZ; ++z) {
                        BlockPos blockpos1 = pos.offset(x, y, z);
                        BlockState blockstate = level.getBlockState(blockpos1);
                        if (x == minX || y == -1 || z == minZ || x == maxX || y == 4 || z == maxZ) {
                            // A rim block standing over a non-solid block becomes cave air,
                            // written directly with flag 2 rather than through safeSetBlock.
                            if (blockpos1.getY() >= level.getMinY() && !level.getBlockState(blockpos1.below()).isSolid()) {
                                level.setBlock(blockpos1, airState, 2);
                            } else if (blockstate.isSolid() && !blockstate.is(Blocks.CHEST)) {
                                // Floor blocks get the primary block three times in four. Other
                                // rim blocks, and the remaining quarter of floor blocks, get the
                                // secondary block.
                                if (y == -1 && random.nextInt(4) != 0) {
                                    safeSetBlock(level, blockpos1, ModBlocks.primaryBlock.defaultBlockState(), predicate);
                                } else {
                                    safeSetBlock(level, blockpos1, ModBlocks.secondaryBlock.defaultBlockState(), predicate);
                                }
                            }
                        } else if (!blockstate.is(Blocks.CHEST) && !blockstate.is(Blocks.SPAWNER)) {
                            // The interior is emptied, sparing existing chests and spawners.
                            safeSetBlock(level, blockpos1, airState, predicate);
                        }
                    }
                }
            }

            for (int chestIndex = 0; chestIndex < 2; ++chestIndex) {
                for (int attempt = 0; attempt < 3; ++attempt) {
                    // nextInt(2r+1)-r spans only the interior: with r of 2, 0..4 minus 2 gives
                    // -2..2, never the wall at ±3.
                    int chestX = pos.getX() + random.nextInt(radiusX * 2 + 1) - radiusX;
                    int chestZ = pos.getZ() + random.nextInt(radiusZ * 2 + 1) - radiusZ;
                    BlockPos blockPos = new BlockPos(chestX, pos.getY(), chestZ);
                    if (level.isEmptyBlock(blockPos)) {
                        int solidSides = 0;

                        for (Direction direction : Direction.Plane.HORIZONTAL) {
                            if (level.getBlockState(blockPos.relative(direction)).isSolid()) {
                                ++solidSides;
                            }
                        }

                        // Each chest gets up to three tries. A spot is used only when exactly one
                        // horizontal neighbour is solid, so the chest stands against a single
                        // wall, and a success ends that chest's tries.
                        if (solidSides == 1) {
                            this.safeSetBlock(level, blockPos, StructurePiece.reorient(level, blockPos, Blocks.CHEST.defaultBlockState()), predicate);
                            RandomizableContainer.setBlockEntityLootTable(level, random, blockPos, DungeonLootTables.chestLootTable);
                            break;
                        }
                    }
                }
            }

            this.safeSetBlock(level, pos, Blocks.SPAWNER.defaultBlockState(), predicate);
            BlockEntity blockentity = level.getBlockEntity(pos);
            // Without a spawner block entity at the origin, an error with the coordinates is
            // logged and no mob type is set; place still returns true.
            if (blockentity instanceof SpawnerBlockEntity) {
                SpawnerBlockEntity spawnerblockentity = (SpawnerBlockEntity)blockentity;
                spawnerblockentity.setEntityId(this.randomSpawnerType(random), random);
            } else {
                logger.error(errorMessages[0], pos.getX(), pos.getY(), pos.getZ());
            }

            return true;
        } else {
            return false;
        }
    }

    private EntityType<?> randomSpawnerType(RandomSource random) {
        return Util.getRandom(spawnerEntityTypes, random);
    }

    public final MapCodec<SpawnerDungeonFeature> codec() {
        return CODEC;
    }

    // Decodes an obfuscated string constant.
    private static String unscramble(char[] chars, long v1, int seed) {
        // XORs each char in place with a key that is rotated and mixed at every index while v1
        // also changes per index, so the passed array is overwritten.
        int key = seed;
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= key ^ (int) v1 ^ ~i;
            key = Integer.rotateLeft(key, 3) ^ i * 1850440538;
            v1 ^= i;
        }
        return new String(chars);
    }

    private static void initErrorMessages0() {
        errorMessages[0] = unscramble("".toCharArray(), 0xFD48816932E3C6E2L ^ 0x7DE20CF8545B0B21L, -252314941);
    }

    /**
     * Filled by the static initializer when the class loads, before any place call can log with
     * errorMessages[0].
     */
    private static String[] errorMessages;

    private static void initErrorMessages() {
        errorMessages = new String[1];
        initErrorMessages0();
    }


    static {
        initErrorMessages();
    }
}

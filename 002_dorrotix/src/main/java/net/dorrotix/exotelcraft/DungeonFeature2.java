/*
 * Places a small underground room during world generation. place picks a box size around the
 * origin and accepts the site only if the whole bottom and top layers are solid and the outer ring
 * has one to five two-high openings at floor level. It then hollows the inside, clears or reskins
 * the shell, adds up to two loot chests and puts a mob spawner at the origin. The string table is
 * filled once at class load and supplies the log format used when the spawner has no block entity.
 */
package net.dorrotix.exotelcraft;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

import org.slf4j.Logger;
import net.minecraft.world.level.block.Block;

public class DungeonFeature2 extends Feature<NoneFeatureConfiguration> {
    private static String[] stringTable = new String[1];
    /**
     * Zombie is listed twice, so a uniform pick gives zombie 2 in 4 and skeleton and spider 1 in 4
     * each.
     */
    private static final EntityType<?>[] SPAWNER_ENTITY_TYPES = new EntityType[]{
            EntityType.SKELETON, EntityType.ZOMBIE, EntityType.ZOMBIE, EntityType.SPIDER
    };
    private static final BlockState CAVE_AIR_STATE = Blocks.CAVE_AIR.defaultBlockState();
    private static final Logger LOGGER = LogUtils.getLogger();

    static {
        // Runs after stringTable is created, because static field initializers and static blocks
        // execute in textual order.
        initStrings();
    }

    // Decodes an obfuscated string in place using the given seed and key.
    private static String decodeString(char[] chars, long seed, int key) {
        int mask = 1209785362 ^ key;
        for (int index = 0; index < chars.length; index++) {
            // Each char is XORed with a mask rebuilt from the previous mask, seed, key, index and
            // length; the key is then rotated and the seed changed, so every position gets a
            // different mask.
            int mixed = mask ^ (int) seed ^ ~index;
            int step = key - index * chars.length;
            mask = index + (-(mixed ^ step) * key & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 255;
            key = Integer.rotateLeft(key, shift);
            seed ^= shift;
        }
        return new String(chars);
    }

    private static void initStrings() {
        String[] table = stringTable;
        char[] cs = "".toCharArray();

        table[0] = decodeString(cs, 45194L, 605443115);
    }

    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        Predicate<BlockState> predicate = Feature.isReplaceable(BlockTags.FEATURES_CANNOT_REPLACE);
        BlockPos blockpos = context.origin();
        RandomSource randomsource = context.random();
        WorldGenLevel worldgenlevel = context.level();
        int j = 3;
        // k is the interior half-width along x, either 2 or 3, and the shell sits one block
        // further out at -k-1 and k+1; with k=2, x runs from -3 to 3.
        int k = randomsource.nextInt(2) + 2;
        int l = -k - 1;
        int i1 = k + 1;
        int j1 = -1;
        int k1 = 4;
        // l1 does the same along z, so with k=2 and l1=3 the footprint is 7 by 9 around a 5 by 7
        // interior.
        int l1 = 2 + randomsource.nextInt(2);
        int j2 = -l1 - 1;
        int k2 = l1 + 1;
        // Counts two-high openings found in the outer ring.
        int l2 = 0;

        for (int i3 = l; i3 <= i1; i3++) {
            for (int j3 = -1; j3 <= 4; j3++) {
                for (int k3 = j2; k3 <= k2; k3++) {
                    BlockPos blockpos1 = blockpos.offset(i3, j3, k3);
                    BlockState blockstate = worldgenlevel.getBlockState(blockpos1);
                    boolean flag = blockstate.isSolid();
                    // Any non-solid block in the bottom layer (y = -1) rejects the site; the
                    // expression is 0 != 0, which is false.
                    if (j3 == -1 && !flag) {
                        return (int) ((long) 1124495148 ^ 1124495148) != 0;
                    }

                    // The top layer (y = 4) must be solid in the same way.
                    if (j3 == 4 && !flag) {
                        return (int) ((long) -1786361824 ^ -1786361824) != 0;
                    }

                    // Only ring positions at floor height count, and only where that block and the
                    // one above are both empty.
                    if (i3 == l || i3 == i1 || k3 == j2 || k3 == k2) {
                        if (j3 == 0 && worldgenlevel.isEmptyBlock(blockpos1) && worldgenlevel.isEmptyBlock(blockpos1.above())) {
                            l2++;
                        }
                    }
                }
            }
        }

        // Sites with no opening or with more than five are rejected without changing anything.
        if (l2 >= 1 && l2 <= 5) {
            for (int i4 = l; i4 <= i1; i4++) {
                // Runs from y=3 down to the floor, so the top layer is never touched and the k4 !=
                // 4 test below always holds.
                for (int k4 = j; k4 >= -1; k4--) {
                    for (int i5 = j2; i5 <= k2; i5++) {
                        BlockPos blockpos2 = blockpos.offset(i4, k4, i5);
                        BlockState blockstate1 = worldgenlevel.getBlockState(blockpos2);
                        if (i4 != l && k4 != -1 && i5 != j2 && i4 != i1 && k4 != 4 && i5 != k2) {
                            // Chests and spawners already inside are kept rather than cleared.
                            if (!blockstate1.is(Blocks.CHEST) && !blockstate1.is(Blocks.SPAWNER)) {
                                // safeSetBlock writes only where the current block is not in
                                // FEATURES_CANNOT_REPLACE.
                                this.safeSetBlock(worldgenlevel, blockpos2, CAVE_AIR_STATE, predicate);
                            }
                        } else if (blockpos2.getY() >= worldgenlevel.getMinY() && !worldgenlevel.getBlockState(blockpos2.below()).isSolid()) {
                            // Shell blocks above a non-solid block are cleared with setBlock
                            // directly, so the replace predicate does not apply here.
                            worldgenlevel.setBlock(blockpos2, CAVE_AIR_STATE, Block.UPDATE_CLIENTS);
                        } else if (blockstate1.isSolid() && !blockstate1.is(Blocks.CHEST)) {
                            // Floor blocks become wallBlock three times in four and otherwise
                            // innerTopBlock; shell blocks above the floor always become
                            // innerTopBlock.
                            if (k4 == -1 && randomsource.nextInt(4) != 0) {
                                this.safeSetBlock(worldgenlevel, blockpos2, ModBlocks.wallBlock.defaultBlockState(), predicate);
                            } else {
                                this.safeSetBlock(worldgenlevel, blockpos2, ModBlocks.innerTopBlock.defaultBlockState(), predicate);
                            }
                        }
                    }
                }
            }

            // Two chest attempts, since the start value is 0, each trying up to three random spots
            // at origin height; a placed chest makes its spot non-empty for the second attempt.
            for (int j4 = (int) ((long) 324631408 ^ 324631408); j4 < 2; j4++) {
                for (int l4 = 0; l4 < 3; l4++) {
                    // nextInt(2k+1)-k spans -k to k, exactly the interior x range; z uses l1 the
                    // same way.
                    int j5 = blockpos.getX() + randomsource.nextInt(k * 2 + 1) - k;
                    int l5 = blockpos.getY();
                    int j6 = blockpos.getZ() + randomsource.nextInt(l1 * 2 + 1) - l1;
                    BlockPos blockpos3 = new BlockPos(j5, l5, j6);
                    if (worldgenlevel.isEmptyBlock(blockpos3)) {
                        int k6 = 0;

                        for (Direction direction : Direction.Plane.HORIZONTAL) {
                            if (worldgenlevel.getBlockState(blockpos3.relative(direction)).isSolid()) {
                                k6++;
                            }
                        }

                        // Exactly one solid horizontal neighbour means the spot touches one wall;
                        // open interior spots have none and corners have two.
                        if (k6 == 1) {
                            this.safeSetBlock(worldgenlevel, blockpos3, StructurePiece.reorient(worldgenlevel, blockpos3, Blocks.CHEST.defaultBlockState()), predicate);
                            RandomizableContainer.setBlockEntityLootTable(worldgenlevel, randomsource, blockpos3, BuiltInLootTables2.lootTableKey05);
                            // Stops this attempt's tries after one chest.
                            break;
                        }
                    }
                }
            }

            this.safeSetBlock(worldgenlevel, blockpos, Blocks.SPAWNER.defaultBlockState(), predicate);
            BlockEntity blockentity = worldgenlevel.getBlockEntity(blockpos);
            // If safeSetBlock skipped the origin, there is no spawner block entity and the else
            // branch logs instead.
            if (blockentity instanceof SpawnerBlockEntity spawnerblockentity) {
                spawnerblockentity.setEntityId(this.pickEntityType(randomsource), randomsource);
            } else {
                // stringTable[0] is used as the SLF4J format, with the three origin coordinates as
                // its arguments.
                LOGGER.error(stringTable[0], blockpos.getX(), blockpos.getY(), blockpos.getZ());
            }

            // 1807574907 ^ 1807574906 is 1, so a built room returns true.
            return (int) ((long) 1807574907 ^ 1807574906) != 0;
        } else {
            // This evaluates to false.
            return (int) ((long) -658168036 ^ -658168036) != 0;
        }
    }

    private EntityType<?> pickEntityType(RandomSource random) {
        return Util.getRandom(SPAWNER_ENTITY_TYPES, random);
    }

    public DungeonFeature2(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }
}

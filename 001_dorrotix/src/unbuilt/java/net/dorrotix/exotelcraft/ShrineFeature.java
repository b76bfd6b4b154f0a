/*
 * Places a small shrine during world generation. It walks down from just above the origin to the
 * first non-air block and requires that block to be the root block. It also aborts if any column
 * of the 5x5 footprint has air in both of the two blocks beneath. It then builds the shrine in
 * layers, and later writes overwrite earlier ones, so the order of the steps sets the final shape.
 * Every write uses flag 2, which sends the change to clients without neighbour updates.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.predicate.BlockStatePredicate;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;

/**
 * Has no state, so the single INSTANCE and a unit codec are enough to serialize it.
 */
public record ShrineFeature() implements Feature {
    private static final BlockStatePredicate targetBlockPredicate = BlockStatePredicate.forBlock(ModBlocks2.rootBlock);
    private static final BlockState rootState = ModBlocks2.rootBlock.defaultBlockState();
    private static final BlockState trunkState = ModBlocks2.trunkBlock.defaultBlockState();
    private static final BlockState leafState = ModBlocks2.leafBlock.defaultBlockState();
    /**
     * A light block at full level 15, waterlogged.
     */
    private static final BlockState lightState = Blocks.LIGHT.defaultBlockState().setValue(LightBlock.LEVEL, 15).setValue(LightBlock.WATERLOGGED, true);
    public static final ShrineFeature INSTANCE = new ShrineFeature();
    public static final MapCodec<ShrineFeature> CODEC = MapCodec.unit(INSTANCE);

    @Override
    public final boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        // For example, with the origin at y=64 and air from 65 down to 61, pos ends at y=60; the
        // descent also stops at minY+2 even if that block is still air.
        BlockPos pos = origin.above();
        while (level.isEmptyBlock(pos) && pos.getY() > level.getMinY() + 2) pos = pos.below();
        if (!targetBlockPredicate.test(level.getBlockState(pos))) return false;
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // If any of the 25 columns has a two-deep hole directly beneath, nothing is placed
                // and the feature reports failure.
                if (level.isEmptyBlock(pos.offset(dx, -1, dz)) && level.isEmptyBlock(pos.offset(dx, -2, dz))) return false;
            }
        }
        // Fills the 5x5 block from pos down to two below with leaves, overwriting the root block
        // found earlier.
        for (int y = -2; y <= 0; y++) {
            for (int x = -2; x <= 2; x++) {
                for (int z = -2; z <= 2; z++) level.setBlock(pos.offset(x, y, z), leafState, 2);
            }
        }
        // The centre and its four horizontal neighbours become a plus of lights, replacing leaves
        // from the slab.
        level.setBlock(pos, lightState, 2);
        for (Direction dir : Direction.Plane.HORIZONTAL) level.setBlock(pos.relative(dir), lightState, 2);
        BlockPos below = pos.below();
        // The plus one layer down becomes root blocks, again replacing leaves placed just before.
        level.setBlock(below, rootState, 2);
        for (Direction dir : Direction.Plane.HORIZONTAL) level.setBlock(below.relative(dir), rootState, 2);
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // Skips inner cells, so only the 16 border cells of the 5x5 ring one block up
                // receive leaves.
                if (dx != -2 && dx != 2 && dz != -2 && dz != 2) continue;
                level.setBlock(pos.offset(dx, 1, dz), leafState, 2);
            }
        }
        // The midpoint of each ring side is then replaced by a trunk block.
        level.setBlock(pos.offset(2, 1, 0), trunkState, 2);
        level.setBlock(pos.offset(-2, 1, 0), trunkState, 2);
        level.setBlock(pos.offset(0, 1, 2), trunkState, 2);
        level.setBlock(pos.offset(0, 1, -2), trunkState, 2);
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                // The cap four blocks up is a 3x3 of trunk with a leaf in the middle.
                if (dx == 0 && dz == 0) level.setBlock(pos.offset(dx, 4, dz), leafState, 2);
                else level.setBlock(pos.offset(dx, 4, dz), trunkState, 2);
            }
        }
        // Leaf pillars at the four diagonal corners fill heights 1 to 3, linking the ring to the
        // cap.
        for (int dy = 1; dy <= 3; dy++) {
            level.setBlock(pos.offset(-1, dy, -1), leafState, 2);
            level.setBlock(pos.offset(-1, dy, 1), leafState, 2);
            level.setBlock(pos.offset(1, dy, -1), leafState, 2);
            level.setBlock(pos.offset(1, dy, 1), leafState, 2);
        }
        return true;
    }

    public final MapCodec<ShrineFeature> codec() {
        return CODEC;
    }
}

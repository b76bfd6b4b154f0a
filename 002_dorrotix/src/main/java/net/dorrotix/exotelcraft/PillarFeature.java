/*
 * A world-gen feature with no configuration. It searches downward from the origin for black sand,
 * checks that the ground beneath a 5 by 5 area has no two-block gap, and then builds a fixed
 * structure. The structure is a two-layer stone pad, a plus of core blocks, a ring wall with slab
 * notches, four corner posts and a slab-topped cap. Every block is set with UPDATE_CLIENTS only,
 * which means neighbouring blocks get no update.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.predicate.BlockStatePredicate;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.block.Block;

/**
 * Places a fixed 5x5 pillar platform on black sand (the same build as 001's PillarPlatformFeature,
 * on this API's configured Feature).
 */
public class PillarFeature extends Feature<NoneFeatureConfiguration> {
    private static final BlockStatePredicate validGroundPredicate = BlockStatePredicate.forBlock(ModBlocks.blackSandBlock);
    private static final BlockState lampState = ModBlocks.blackStoneSlab.defaultBlockState();
    private static final BlockState frameState = ModBlocks.blackStoneBlock.defaultBlockState();
    private static final BlockState coreState = ModBlocks.coreBlock.defaultBlockState();

    public PillarFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        BlockPos pos = context.origin();
        // Descend to the first non-empty block above the bottom of the world
        BlockPos p0 = pos.above();
        while (level.isEmptyBlock(p0) && p0.getY() > (level.getMinY() + 2)) p0 = p0.below();
        // The descent stops at minY + 2 even if that block is still empty. Air there fails this
        // test, so the feature does not place over a void.
        if (!validGroundPredicate.test(level.getBlockState(p0))) return false;
        // For each of the 25 columns, two empty blocks straight under the ground, at y-1 and y-2,
        // reject the whole placement. This keeps the pad from hanging over a cave.
        for (int i = -2; i <= 2; i++) {
            for (int j = -2; j <= 2; j++) {
                if (level.isEmptyBlock(p0.offset(i, -1, j)) && level.isEmptyBlock(p0.offset(i, -2, j))) return false;
            }
        }

        // This fills a 5 by 5 pad two layers deep, 50 blocks, at y-1 and y. It replaces the black
        // sand at p0, which is set to core right after.
        for (int y0 = -1; y0 <= 0; y0++) {
            for (int x = -2; x <= 2; x++) {
                for (int z0 = -2; z0 <= 2; z0++) {
                    level.setBlock(p0.offset(x, y0, z0), frameState, Block.UPDATE_CLIENTS);
                }
            }
        }

        // The centre of the top pad layer becomes the core block.
        level.setBlock(p0, coreState, Block.UPDATE_CLIENTS);

        // Together with the centre, the four horizontal neighbours make a plus of five core blocks
        // in the pad's top layer.
        for (Direction d : Direction.Plane.HORIZONTAL) level.setBlock(p0.relative(d), coreState, Block.UPDATE_CLIENTS);

        // Only the outer edge of the 5 by 5 at y+1 is set, a ring of 16 frame blocks that walls in
        // the pad.
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                if (x == -2 || x == 2 || z == -2 || z == 2) level.setBlock(p0.offset(x, 1, z), frameState, Block.UPDATE_CLIENTS);
            }
        }

        // The middle block of each of the four ring sides is swapped for a slab, which leaves a
        // low notch on every side.
        level.setBlock(p0.offset(2, 1, 0), lampState, Block.UPDATE_CLIENTS);
        level.setBlock(p0.offset(-2, 1, 0), lampState, Block.UPDATE_CLIENTS);
        level.setBlock(p0.offset(0, 1, 2), lampState, Block.UPDATE_CLIENTS);
        level.setBlock(p0.offset(0, 1, -2), lampState, Block.UPDATE_CLIENTS);

        // The cap at y+4 covers 3 by 3: a frame block in the centre and slabs on the other eight.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                if (x == 0 && z == 0) level.setBlock(p0.offset(x, 4, z), frameState, Block.UPDATE_CLIENTS);
                else level.setBlock(p0.offset(x, 4, z), lampState, Block.UPDATE_CLIENTS);
            }
        }

        // Four frame posts run from y+1 to y+3 at the corners of the inner 3 by 3. They rise from
        // the pad and end just under the cap's corner slabs.
        for (int y1 = 1; y1 <= 3; y1++) {
            level.setBlock(p0.offset(-1, y1, -1), frameState, Block.UPDATE_CLIENTS);
            level.setBlock(p0.offset(-1, y1, 1), frameState, Block.UPDATE_CLIENTS);
            level.setBlock(p0.offset(1, y1, -1), frameState, Block.UPDATE_CLIENTS);
            level.setBlock(p0.offset(1, y1, 1), frameState, Block.UPDATE_CLIENTS);
        }

        // Returning true tells world generation that the feature was placed.
        return true;
    }
}

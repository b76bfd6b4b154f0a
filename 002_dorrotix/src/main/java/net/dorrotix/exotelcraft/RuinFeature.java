/*
 * Builds a small roofed structure on ground made of the mod's target block. It walks down from
 * just above the origin to the first non-empty block, requires that block to match the target
 * block, and requires that no column of the 5x5 footprint be hollow two blocks deep. All checks
 * run before any block is written, so a false result leaves the world untouched. It then writes
 * layers from the bottom up, and the later writes overwrite earlier ones: light and base blocks
 * replace parts of the platform, and surround blocks replace the middle of each rim side.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.predicate.BlockStatePredicate;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.block.Block;

public class RuinFeature extends Feature<NoneFeatureConfiguration> {
    private final BlockState baseBlockState = ModBlocks.targetBlock.defaultBlockState();
    private final BlockState pillarBlockState;
    private final BlockState surroundBlockState = ModBlocks.surroundBlock.defaultBlockState();
    private final BlockState lightBlockState;

    /**
     * The predicate matches on the block alone, so any state of the target block passes.
     */
    private static final BlockStatePredicate targetBlockPredicate = BlockStatePredicate.forBlock(ModBlocks.targetBlock);

    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        BlockPos origin = context.origin();

        BlockPos pos;
        // The walk stops at the first non-empty block, or at minY + 2 even if that block is air.
        // For example, with minY = -64 it stops at y = -62, and an air block there then fails the
        // predicate below.
        for(pos = origin.above(); level.isEmptyBlock(pos); pos = pos.below()) {
            if (pos.getY() <= level.getMinY() + 2) {
                break;
            }
        }

        if (!targetBlockPredicate.test(level.getBlockState(pos))) {
            return false;
        }

        // Give up where the ground under the footprint is hollow two blocks deep
        for(int x = -2; x <= 2; ++x) {
            for(int z = -2; z <= 2; ++z) {
                // A single empty block under a column is tolerated; only two empty blocks stacked
                // in the same column reject the whole site.
                if (level.isEmptyBlock(pos.offset(x, -1, z)) &&
                        level.isEmptyBlock(pos.offset(x, -2, z))) {
                    return false;
                }
            }
        }

        // Solid 5x5 platform three layers deep
        for(int y = -2; y <= 0; ++y) {
            for(int x = -2; x <= 2; ++x) {
                for(int z = -2; z <= 2; ++z) {
                    level.setBlock(pos.offset(x, y, z), this.pillarBlockState, Block.UPDATE_CLIENTS);
                }
            }
        }

        // Light at the centre and its horizontal neighbours
        level.setBlock(pos, this.lightBlockState, Block.UPDATE_CLIENTS);
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            level.setBlock(pos.relative(direction), this.lightBlockState, Block.UPDATE_CLIENTS);
        }

        BlockPos below = pos.below();
        // This turns the same cross shape, one layer down, back into the target block.
        level.setBlock(below, this.baseBlockState, Block.UPDATE_CLIENTS);
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            level.setBlock(below.relative(direction), this.baseBlockState, Block.UPDATE_CLIENTS);
        }

        // Rim one layer above the platform
        for(int x = -2; x <= 2; ++x) {
            for(int z = -2; z <= 2; ++z) {
                // Only place blocks at exact edges
                if (x == -2 || x == 2 || z == -2 || z == 2) {
                    level.setBlock(pos.offset(x, 1, z), this.pillarBlockState, Block.UPDATE_CLIENTS);
                }
            }
        }

        // Replace the middle of each rim side
        level.setBlock(pos.offset(2, 1, 0), this.surroundBlockState, Block.UPDATE_CLIENTS);
        level.setBlock(pos.offset(-2, 1, 0), this.surroundBlockState, Block.UPDATE_CLIENTS);
        level.setBlock(pos.offset(0, 1, 2), this.surroundBlockState, Block.UPDATE_CLIENTS);
        level.setBlock(pos.offset(0, 1, -2), this.surroundBlockState, Block.UPDATE_CLIENTS);

        // Roof layer with a pillar block in the centre
        for(int x2 = -1; x2 <= 1; ++x2) {
            for(int z2 = -1; z2 <= 1; ++z2) {
                if (!(x2 == 0 && z2 == 0)) {
                    level.setBlock(pos.offset(x2, 4, z2), this.surroundBlockState, Block.UPDATE_CLIENTS);
                } else {
                    level.setBlock(pos.offset(x2, 4, z2), this.pillarBlockState, Block.UPDATE_CLIENTS);
                }
            }
        }

        // Corner posts holding up the roof
        for(int i = 1; i <= 3; ++i) {
            // The posts stand at the four diagonal cells, (±1, ±1), which are not among the light
            // positions, so no light block is overwritten.
            level.setBlock(pos.offset(-1, i, -1), this.pillarBlockState, Block.UPDATE_CLIENTS);
            level.setBlock(pos.offset(-1, i, 1), this.pillarBlockState, Block.UPDATE_CLIENTS);
            level.setBlock(pos.offset(1, i, -1), this.pillarBlockState, Block.UPDATE_CLIENTS);
            level.setBlock(pos.offset(1, i, 1), this.pillarBlockState, Block.UPDATE_CLIENTS);
        }

        return true;
    }

    public RuinFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
        // The field initializers for the base and surround states run after super(codec) and
        // before this line, so ModBlocks must already hold its blocks when a RuinFeature is
        // constructed.
        pillarBlockState = ModBlocks.pillarBlock.defaultBlockState();
        // Builds the light block state at the maximum level of 15 and marks it waterlogged.
        lightBlockState = ((BlockState)Blocks.LIGHT.defaultBlockState().setValue(LightBlock.LEVEL, 15)).setValue(LightBlock.WATERLOGGED, true);
    }
}

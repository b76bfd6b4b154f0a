/*
 * Makes a bonemealable block that turns into one of three sprout blocks, chosen by which sprouts
 * sit in the 3x3x3 cube around it. isValidBonemealTarget allows bonemeal only when the block above
 * lets skylight through and at least one sprout is in that cube. isBonemealSuccess then always
 * succeeds, and performBonemeal scans the same cube again to choose which sprout replaces this
 * block. Each placement uses Block.UPDATE_ALL.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class GrowableBlock extends Block implements BonemealableBlock {


    public GrowableBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }


    @Override
    public boolean isBonemealSuccess(Level level, RandomSource randomSource, BlockPos blockPos, BlockState blockState) {
        return true;
    }

    @Override
    public void performBonemeal(ServerLevel serverLevel, RandomSource randomSource, BlockPos blockPos, BlockState blockState) {
        boolean hasPrimary = false;
        boolean hasSecondary = false;
        boolean hasTertiary = false;
        // Despite its name, this is the low corner of the cube at -1,-1,-1. Together with the
        // +1,+1,+1 corner it spans 27 positions, and this block itself is one of them.
        BlockPos belowPos = blockPos.offset(-1, -1, -1);

        // Scan the surrounding 3x3x3 area for sprouts
        for(BlockPos scanPos : BlockPos.betweenClosed(belowPos, blockPos.offset(1, 1, 1))) {
            BlockState below = serverLevel.getBlockState(scanPos);
            if (below.is(ModBlocks.PRIMARY_SPROUT)) {
                hasPrimary = true;
            }

            if (below.is(ModBlocks.SECONDARY_SPROUT)) {
                hasSecondary = true;
            }

            if (below.is(ModBlocks.TERTIARY_SPROUT)) {
                hasTertiary = true;
            }

            // Stops scanning once all three kinds are found, because later positions cannot change
            // the outcome.
            if (hasPrimary && hasSecondary && hasTertiary) {
                break;
            }
        }

        // When only some kinds are present, the block copies the first one found in the order
        // primary, secondary, tertiary. For example, secondary and tertiary sprouts nearby give a
        // secondary sprout. When none is present, nothing is placed.
        if (!hasPrimary || !hasSecondary || !hasTertiary) {
            if (hasPrimary) {
                BlockState placeState = ModBlocks.PRIMARY_SPROUT.defaultBlockState();
                serverLevel.setBlock(blockPos, placeState, Block.UPDATE_ALL);
                return;
            }

            if (hasSecondary) {
                BlockState placeState = ModBlocks.SECONDARY_SPROUT.defaultBlockState();
                serverLevel.setBlock(blockPos, placeState, Block.UPDATE_ALL);
                return;
            }

            if (hasTertiary) {
                BlockState placeState = ModBlocks.TERTIARY_SPROUT.defaultBlockState();
                serverLevel.setBlock(blockPos, placeState, Block.UPDATE_ALL);
            }
        } else {
            // When all three kinds are present, a coin flip picks primary or secondary, so
            // tertiary is never chosen on this path.
            BlockState placeState = randomSource.nextBoolean() ? ModBlocks.PRIMARY_SPROUT.defaultBlockState() : ModBlocks.SECONDARY_SPROUT.defaultBlockState();
            serverLevel.setBlock(blockPos, placeState, Block.UPDATE_ALL);
        }
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader levelReader, BlockPos blockPos, BlockState blockState) {
        // An obstructed block above rules out bonemeal before the cube is even scanned.
        if (!levelReader.getBlockState(blockPos.above()).propagatesSkylightDown()) {
            return false;
        } else {
            // Returns true at the first sprout of any of the three kinds found in the cube. The
            // fall-through after the loop returns false.
            for(BlockPos scanPos : BlockPos.betweenClosed(blockPos.offset(-1, -1, -1), blockPos.offset(1, 1, 1))) {
                if (levelReader.getBlockState(scanPos).is(ModBlocks.PRIMARY_SPROUT)) {
                    return (int) ((long) 1515572345 ^ 1515572344) != 0;
                }

                if (levelReader.getBlockState(scanPos).is(ModBlocks.SECONDARY_SPROUT)) {
                    return (int) ((long) -1360143982 ^ -1360143981) != 0;
                }

                if (levelReader.getBlockState(scanPos).is(ModBlocks.TERTIARY_SPROUT)) {
                    return (int) ((long) -1900722025 ^ -1900722026) != 0;
                }
            }

            return (int) ((long) -486035953 ^ -486035953) != 0;
        }
    }
}

/*
 * Plant block that bonemeal turns into a SOURCE_BLOCK or ALTERNATE_BLOCK, copying what lies in the
 * 3x3x3 cube around it. isValidBonemealTarget lets bonemeal apply only when the block above
 * propagates skylight down and at least one of those two blocks is in the cube. isBonemealSuccess
 * always returns true, so each accepted application runs performBonemeal. performBonemeal scans
 * the same cube and picks the replacement.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

public class BonemealPlantBlock extends Block implements BonemealableBlock {
    public BonemealPlantBlock(Properties properties) {
        super(properties);
    }

    @Override
    public boolean isBonemealSuccess(Level level, RandomSource randomSource, BlockPos blockPos, BlockState blockState) {
        return true;
    }

    @Override
    public void performBonemeal(ServerLevel serverLevel, RandomSource randomSource, BlockPos blockPos, BlockState blockState) {
        // genSur records a SOURCE_BLOCK in the cube and genAlt an ALTERNATE_BLOCK; the scan stops
        // early once both are found.
        boolean genAlt = false, genSur = false;
        BlockPos start = blockPos.offset(-1, -1, -1);
        for (BlockPos blockPos1 : BlockPos.betweenClosed(start, blockPos.offset(1, 1, 1))) {
            BlockState blockState1 = serverLevel.getBlockState(blockPos1);
            if (blockState1.is(ModBlocks.SOURCE_BLOCK))
                genSur = true;
            if (blockState1.is(ModBlocks.ALTERNATE_BLOCK))
                genAlt = true;
            if (genSur && genAlt) break;
        }
        // With both kinds nearby the result is a coin flip; with only one kind it is that kind.
        // The sky check is not repeated here, so with neither kind present the block stays
        // unchanged.
        if (genSur && genAlt) {
            serverLevel.setBlock(blockPos, randomSource.nextBoolean() ? ModBlocks.SOURCE_BLOCK.defaultBlockState() :
                    ModBlocks.ALTERNATE_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
            return;
        }
        if (genSur) {
            serverLevel.setBlock(blockPos, ModBlocks.SOURCE_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
            return;
        }
        if (genAlt) {
            serverLevel.setBlock(blockPos, ModBlocks.ALTERNATE_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
        }
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader levelReader, BlockPos pos, BlockState blockState) {
        // A block above that does not let skylight through blocks bonemeal before the cube is
        // searched.
        if (!levelReader.getBlockState(pos.above()).propagatesSkylightDown()) return false;
        // The cube includes pos itself; the first match of either block kind is enough to return
        // true.
        for(BlockPos blockpos : BlockPos.betweenClosed(pos.offset(-1, -1, -1), pos.offset(1, 1, 1)) ) {
            if (levelReader.getBlockState(blockpos).is(ModBlocks.SOURCE_BLOCK)) return true;
            if (levelReader.getBlockState(blockpos).is(ModBlocks.ALTERNATE_BLOCK)) return true;
        }
        return false;
    }

}

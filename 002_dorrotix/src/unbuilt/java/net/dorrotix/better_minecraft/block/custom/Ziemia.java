/*
 * Defines a bonemealable block that takes on the colour of the exotel grass around it. m_7370_
 * requires a condition on the block above and at least one of the three grass blocks in the 3x3x3
 * cube around the position. m_214148_ then scans the same cube and replaces the block with grass
 * of a colour it found.
 */
package net.dorrotix.better_minecraft.block.custom;

import net.dorrotix.better_minecraft.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Ziemia extends Block implements BonemealableBlock {
    public Ziemia(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_7370_(LevelReader levelReader, BlockPos sourcePos, BlockState state, boolean dumb) {
        // The block above is tested first; if it fails, the cube is not scanned.
        if(!levelReader.m_8055_(sourcePos.m_7494_()).m_60631_(levelReader, sourcePos))
            return false;
        // The closed box spans 27 positions, including sourcePos itself.
        for(BlockPos pos : BlockPos.m_121940_(sourcePos.m_7918_(-1, -1, -1), sourcePos.m_7918_(1, 1, 1))) {
            if(levelReader.m_8055_(pos).m_60713_(ModBlocks.EXOTEL_GRASS_BLUE.get()))
                return true;
            if(levelReader.m_8055_(pos).m_60713_(ModBlocks.EXOTEL_GRASS_ORANGE.get()))
                return true;
            if(levelReader.m_8055_(pos).m_60713_(ModBlocks.EXOTEL_GRASS_PURPLE.get()))
                return true;
        }
        return false;
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel slevel, RandomSource rand, BlockPos bpos, BlockState state) {
        boolean hasOrange = false, hasBlue = false, hasPurple = false;

        for(BlockPos pos : BlockPos.m_121940_(bpos.m_7918_(-1, -1, -1), bpos.m_7918_(1, 1, 1))) {
            BlockState neighborState = slevel.m_8055_(pos);

            if (neighborState.m_60713_(ModBlocks.EXOTEL_GRASS_BLUE.get()))
                hasBlue = true;
            if (neighborState.m_60713_(ModBlocks.EXOTEL_GRASS_ORANGE.get()))
                hasOrange = true;
            if (neighborState.m_60713_(ModBlocks.EXOTEL_GRASS_PURPLE.get()))
                hasPurple = true;
            // Stops early once all three colours have been seen, since more scanning cannot change
            // the result.
            if (hasBlue && hasOrange && hasPurple)
                break;
        }

        // Blue wins over orange and orange over purple. For example, with blue and purple nearby,
        // the block becomes blue. With all three present, the choice is a coin flip between blue
        // and orange only, so purple is never picked. If no colour is found, the block stays
        // unchanged.
        if(hasBlue && hasOrange && hasPurple) {
            slevel.m_7731_(bpos, rand.m_188499_() ? ModBlocks.EXOTEL_GRASS_BLUE.get().m_49966_() : ModBlocks.EXOTEL_GRASS_ORANGE.get().m_49966_(), 3);
        } else if(hasBlue) {
            slevel.m_7731_(bpos, ModBlocks.EXOTEL_GRASS_BLUE.get().m_49966_(), 3);
        } else if(hasOrange) {
            slevel.m_7731_(bpos, ModBlocks.EXOTEL_GRASS_ORANGE.get().m_49966_(), 3);
        } else if(hasPurple) {
            slevel.m_7731_(bpos, ModBlocks.EXOTEL_GRASS_PURPLE.get().m_49966_(), 3);
        }
    }
}

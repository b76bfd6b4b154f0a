/*
 * Stone that, when bonemealed, turns into one of two nylium blocks found around it. m_7370_
 * decides whether bonemeal applies, and m_214167_ always agrees. m_214148_ then scans the same
 * neighbourhood again to choose the replacement.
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
import net.minecraft.world.level.block.state.BlockState;

@SuppressWarnings({"deprecation", "unused"})
public class ModStone extends Block implements BonemealableBlock {
    public ModStone(Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        // Fails early when the state at pos.m_7494_() does not pass m_60631_, before any scanning.
        if(!level.m_8055_(pos.m_7494_()).m_60631_(level, pos))
            return false;

        // Scans from pos.m_7918_(-1,-1,-1) to pos.m_7918_(1,1,1) and returns true on the first
        // block of either kind.
        for(BlockPos blockpos : BlockPos.m_121940_(pos.m_7918_(-1, -1, -1), pos.m_7918_(1, 1, 1))) {
            if(level.m_8055_(blockpos).m_60713_(ModBlocks.ORANGE_NYLIUM.get()))
                return true;
            if(level.m_8055_(blockpos).m_60713_(ModBlocks.GREEN_NYLIUM_BLUE_STONE.get()))
                return true;
        }

        return false;
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        boolean findOrangeNylium = false;
        boolean findGreenNylium = false;
        boolean findGoggle = false;
        // The loop stops as soon as both kinds have been seen; otherwise it walks the whole range
        // so either flag can still be set.
        for(BlockPos blockpos : BlockPos.m_121940_(pos.m_7918_(-1, -1, -1), pos.m_7918_(1, 1, 1))) {
            BlockState blockstate = level.m_8055_(blockpos);
            if(blockstate.m_60713_(ModBlocks.ORANGE_NYLIUM.get()))
                findOrangeNylium = true;

            if(blockstate.m_60713_(ModBlocks.GREEN_NYLIUM_BLUE_STONE.get()))
                findGreenNylium = true;

            if(findOrangeNylium && findGreenNylium)
                break;
        }
        // Both kinds nearby: a random boolean picks orange or green. One kind only: that one is
        // placed. Neither: the block is left unchanged.
        if(findOrangeNylium && findGreenNylium) {
            level.m_7731_(pos, random.m_188499_() ? ModBlocks.ORANGE_NYLIUM.get().m_49966_() : ModBlocks.GREEN_NYLIUM_BLUE_STONE.get().m_49966_(), 3);
        }else {
            if(findOrangeNylium) {
                level.m_7731_(pos, ModBlocks.ORANGE_NYLIUM.get().m_49966_(), 3);
            }else {
                if(findGreenNylium) {
                    level.m_7731_(pos,  ModBlocks.GREEN_NYLIUM_BLUE_STONE.get().m_49966_(), 3);
                }
            }
        }
    }
}

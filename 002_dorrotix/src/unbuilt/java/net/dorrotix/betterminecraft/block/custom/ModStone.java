/*
 * Stone-like BonemealableBlock that becomes a nylium block found beside it. m_7370_ is true only
 * when the block above passes m_60631_ and ORANGE_NYLIUM or GREEN_NYLIUM_BLUE_STONE lies in the
 * box one step out on every axis. m_7719_ rescans that box and replaces its own position with one
 * of the types found.
 */
package net.dorrotix.betterminecraft.block.custom;

import java.util.Random;

import net.dorrotix.betterminecraft.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ModStone extends Block implements BonemealableBlock {

    public ModStone(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_7370_(BlockGetter level, BlockPos pos, BlockState state, boolean isClient) {
        // Checks the block above first, so no neighbour is read when that check fails.
        if (!level.m_8055_(pos.m_7494_()).m_60631_(level, pos)) {
            return false;
        } else {
            // The box spans pos offset by -1 to +1 on each axis and includes pos itself; the scan
            // returns at the first match of either nylium.
            for (BlockPos blockpos : BlockPos.m_121940_(pos.m_142082_(-1, -1, -1), pos.m_142082_(1, 1, 1))) {
                if (level.m_8055_(blockpos).m_60713_(ModBlocks.ORANGE_NYLIUM.get())) {
                    return true;
                }
                if (level.m_8055_(blockpos).m_60713_(ModBlocks.GREEN_NYLIUM_BLUE_STONE.get())) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public boolean m_5491_(Level level, Random ran, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_7719_(ServerLevel slevel, Random rand, BlockPos bpos, BlockState state) {
        boolean Green_nylum = false;
        boolean Orange_nylum = false;
        boolean Both_nylum = false;

        for (BlockPos blockpos : BlockPos.m_121940_(bpos.m_142082_(-1, -1, -1), bpos.m_142082_(1, 1, 1))) {
            BlockState blockstate = slevel.m_8055_(blockpos);
            if (blockstate.m_60713_(ModBlocks.ORANGE_NYLIUM.get())) {
                Orange_nylum = true;
            }
            if (blockstate.m_60713_(ModBlocks.GREEN_NYLIUM_BLUE_STONE.get())) {
                Green_nylum = true;
            }
            // Stops scanning once both flags are set, since neither can change afterwards.
            if (Green_nylum && Orange_nylum) {
                break;
            }
        }

        // With both types present, nextBoolean picks each with chance 1 in 2; with one present,
        // that one is placed; with none, the block stays as it is. Every branch passes 3 to
        // m_7731_.
        if (Green_nylum && Orange_nylum) {
            slevel.m_7731_(bpos, rand.nextBoolean() ? ModBlocks.ORANGE_NYLIUM.get().m_49966_() : ModBlocks.GREEN_NYLIUM_BLUE_STONE.get().m_49966_(), 3);
        } else if (Orange_nylum) {
            slevel.m_7731_(bpos, ModBlocks.ORANGE_NYLIUM.get().m_49966_(), 3);
        } else if (Green_nylum) {
            slevel.m_7731_(bpos, ModBlocks.GREEN_NYLIUM_BLUE_STONE.get().m_49966_(), 3);
        }
    }
}

/*
 * A block that turns into one of three coloured grass blocks from ModBlocks, depending on which of
 * them sit around it, through the BonemealableBlock hooks. m_7370_ checks the block above and
 * looks for any of those grass blocks nearby. m_5491_ always accepts, and m_7719_ picks the
 * replacement from the same neighbourhood scan.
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

public class Ziemia extends Block implements BonemealableBlock {

    public Ziemia(BlockBehaviour.Properties p_49795_) {
        super(p_49795_);
    }

    /**
     * Returns false at once when the state above fails m_60631_. Otherwise it scans every position
     * between the corners offset by (-1,-1,-1) and (1,1,1), returns true on the first blue, orange
     * or purple grass it finds, and returns false once the scan ends.
     */
    public boolean m_7370_(BlockGetter p_50193_, BlockPos p_50194_, BlockState p_50195_, boolean p_50196_) {
        if (!p_50193_.m_8055_(p_50194_.m_7494_()).m_60631_(p_50193_, p_50194_)) {
            return false;
        } else {
            for(BlockPos blockpos : BlockPos.m_121940_(p_50194_.m_142082_(-1, -1, -1), p_50194_.m_142082_(1, 1, 1))) {
                if (p_50193_.m_8055_(blockpos).m_60713_(ModBlocks.EXOTEL_GRASS_BLUE.get())) {
                    return true;
                }
                else if (p_50193_.m_8055_(blockpos).m_60713_(ModBlocks.EXOTEL_GRASS_ORANGE.get())) {
                    return true;
                }
                else if (p_50193_.m_8055_(blockpos).m_60713_(ModBlocks.EXOTEL_GRASS_PURPLE.get())) {
                    return true;
                }
            }

            return false;
        }
    }

    public boolean m_5491_(Level p_50202_, Random p_50203_, BlockPos p_50204_, BlockState p_50205_) {
        return true;
    }

    public void m_7719_(ServerLevel p_50187_, Random p_50188_, BlockPos p_50189_, BlockState p_50190_) {
        // kernelSpread records blue grass, redSpread records orange grass and flowSpread records
        // purple grass.
        boolean redSpread = false;
        boolean kernelSpread = false;
        boolean flowSpread = false;
        for(BlockPos blockpos : BlockPos.m_121940_(p_50189_.m_142082_(-1, -1, -1), p_50189_.m_142082_(1, 1, 1))) {
            BlockState state = p_50187_.m_8055_(blockpos);
            if (state.m_60713_(ModBlocks.EXOTEL_GRASS_BLUE.get()))
                kernelSpread = true;
            if (state.m_60713_(ModBlocks.EXOTEL_GRASS_ORANGE.get()))
                redSpread = true;
            if (state.m_60713_(ModBlocks.EXOTEL_GRASS_PURPLE.get()))
                flowSpread = true;
            // Stops scanning once all three colours are seen, since no further position can change
            // the choice.
            if (redSpread && kernelSpread && flowSpread) break;
        }
        // The order of checks sets the priority. With all three colours present, the block becomes
        // blue or orange by a coin flip and never purple. Otherwise blue wins over orange and
        // orange over purple, so blue and purple neighbours give blue. With none found, the block
        // is left unchanged.
        if (redSpread && kernelSpread && flowSpread)
            p_50187_.m_7731_(p_50189_, p_50188_.nextBoolean() ? ModBlocks.EXOTEL_GRASS_BLUE.get().m_49966_() : ModBlocks.EXOTEL_GRASS_ORANGE.get().m_49966_(), 3);
        else if (kernelSpread)
            p_50187_.m_7731_(p_50189_, ModBlocks.EXOTEL_GRASS_BLUE.get().m_49966_(), 3);
        else if (redSpread)
            p_50187_.m_7731_(p_50189_, ModBlocks.EXOTEL_GRASS_ORANGE.get().m_49966_(), 3);
        else if (flowSpread)
            p_50187_.m_7731_(p_50189_, ModBlocks.EXOTEL_GRASS_PURPLE.get().m_49966_(), 3);
    }
}

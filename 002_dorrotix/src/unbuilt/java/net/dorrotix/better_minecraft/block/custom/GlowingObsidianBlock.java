/*
 * Emits dust particles on each side of the block whose neighbouring state fails m_60804_. Each
 * particle is placed just outside that face at a random spot across it, with zero velocity.
 */
package net.dorrotix.better_minecraft.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class GlowingObsidianBlock extends Block {
    public GlowingObsidianBlock(Properties properties) {
        super(properties);
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        double d0 = 0.5625D;
        RandomSource randomsource = level.f_46441_;

        // Each direction is tested on its own, so a block open on every side emits one particle
        // per side per call.
        for(Direction direction : Direction.values()) {
            BlockPos blockpos = pos.m_121945_(direction);
            if (!level.m_8055_(blockpos).m_60804_(level, blockpos)) {
                Direction.Axis direction$axis = direction.m_122434_();
                // On the direction's own axis the offset is 0.5 plus 0.5625 times its component:
                // +1 gives 1.0625 and -1 gives -0.0625, each 0.0625 past the cell edge. The other
                // two axes take fresh draws from the level's randomsource.
                double d1 = direction$axis == Direction.Axis.X ? 0.5D + 0.5625D * (double)direction.m_122429_() : (double)randomsource.m_188501_();
                double d2 = direction$axis == Direction.Axis.Y ? 0.5D + 0.5625D * (double)direction.m_122430_() : (double)randomsource.m_188501_();
                double d3 = direction$axis == Direction.Axis.Z ? 0.5D + 0.5625D * (double)direction.m_122431_() : (double)randomsource.m_188501_();
                level.m_7106_(DustParticleOptions.f_123656_, (double)pos.m_123341_() + d1, (double)pos.m_123342_() + d2, (double)pos.m_123343_() + d3, 0.0D, 0.0D, 0.0D);
            }
        }
    }
}

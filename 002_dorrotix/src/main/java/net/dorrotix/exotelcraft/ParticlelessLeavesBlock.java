/*
 * Leaves block whose falling-leaf particle hook does nothing. Its constructor passes declay and
 * the properties straight to LeavesBlock.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

class ParticlelessLeavesBlock extends LeavesBlock {
    /**
     * The empty override replaces LeavesBlock's particle spawning, so these leaves spawn no
     * falling-leaf particles.
     */
    @Override
    protected void spawnFallingLeavesParticle(Level level, BlockPos pos, RandomSource random) {
    }
    @Override
    public MapCodec<? extends LeavesBlock> codec() {
        return null;
    }
    ParticlelessLeavesBlock(float declay, BlockBehaviour.Properties props) {
        super(declay, props);
    }
}

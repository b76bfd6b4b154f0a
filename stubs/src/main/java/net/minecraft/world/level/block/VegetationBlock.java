// Stand-in for Minecraft's VegetationBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class VegetationBlock extends Block {
    /**
     * Always false here; Minecraft allows dirt and farmland.
     */
    protected boolean mayPlaceOn(BlockState state, BlockGetter level, BlockPos pos) { return false; }

    public VegetationBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}

package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * A block that is ticked while its grid is flying.
 */
public class EngineBlock extends Block {
    public EngineBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    // Called for each engine position of a flying grid; pos is the block's place in the grid and
    // worldPos where it now is in the level.
    public void flyingTick(Level level, BlockGrid grid, BlockState state, BlockPos pos, Vec3 worldPos, Direction direction) {
    }
}

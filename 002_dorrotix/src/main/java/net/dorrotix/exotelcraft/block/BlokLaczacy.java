package net.dorrotix.exotelcraft.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class BlokLaczacy extends Block {

    public BlokLaczacy(BlockBehaviour.Properties properties) {
        super(properties);

    }

    /**
     * Determines whether connectable
     * @param state The neighboring block state
     * @param solidSide whether the block's side is solid
     */
    public boolean canConnectTo(BlockState state, boolean solidSide) {
        // Both conditions must hold: the neighbour must offer a solid side and must not be an
        // exception for connections.
        return !isExceptionForConnection(state) && solidSide;
    }
}

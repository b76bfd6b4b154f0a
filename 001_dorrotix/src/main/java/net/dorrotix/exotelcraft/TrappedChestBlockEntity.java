/*
 * Adds nothing to its parent beyond fixing the block entity type: the constructor forwards
 * position and state with FURNACE_ENTITY.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the mod's sign blocks (ModBlockEntities.FURNACE_ENTITY).
 */
public class TrappedChestBlockEntity extends CustomChestBlockEntity2 {
    public TrappedChestBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FURNACE_ENTITY, pos, state);
    }
}

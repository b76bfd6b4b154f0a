/*
 * Block entity that always uses ModBlockEntities.COMMAND_BLOCK_ENTITY, whatever state it is
 * created for, and adds no data of its own.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the mod's command blocks (ModBlockEntities.COMMAND_BLOCK_ENTITY).
 */
public class CommandBlockEntity extends BlockEntity {
    public CommandBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.COMMAND_BLOCK_ENTITY, pos, state);
    }
}

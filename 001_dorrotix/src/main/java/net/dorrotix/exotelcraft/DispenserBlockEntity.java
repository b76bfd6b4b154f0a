/*
 * Adds no state to BlockEntity; its constructor binds each instance to the dispenser block entity
 * type and the given position and state.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the mod's dispenser block (ModBlockEntities.DISPENSER_ENTITY).
 */
public class DispenserBlockEntity extends BlockEntity {
    public DispenserBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DISPENSER_ENTITY, pos, state);
    }
}

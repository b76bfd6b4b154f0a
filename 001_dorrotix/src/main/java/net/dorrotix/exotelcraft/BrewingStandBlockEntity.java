/*
 * Ties the mod's brewing stand block entity to its registered type. It adds no data or ticking of
 * its own.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the mod's brewing stand (ModBlockEntities.BREWING_STAND_ENTITY).
 */
public class BrewingStandBlockEntity extends BlockEntity {
    public BrewingStandBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BREWING_STAND_ENTITY, pos, state);
    }
}

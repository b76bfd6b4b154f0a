/*
 * Block entity for the mod's jukeboxes that holds no data of its own and only ties its position
 * and state to the registered type.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the mod's jukeboxes (ModBlockEntities.JUKEBOX_ENTITY).
 */
public class JukeboxBlockEntity extends BlockEntity {
    public JukeboxBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.JUKEBOX_ENTITY, pos, state);
    }
}

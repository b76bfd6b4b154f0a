/*
 * Block entity for skull blocks that only chooses which registered block entity type it belongs
 * to, from the state it is created with.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the mod's skull blocks (001 ModBlockEntities.SKULL_ENTITY, 002 BlockEntityTypes.SKULL_TYPE).
 */
public class SkullBlockEntity extends BlockEntity {
    public SkullBlockEntity(BlockPos pos, BlockState state) {
        // skullBlock1 maps to SKULL_TYPE; any other state gets SKULL_ENTITY.
        super(state.is(ModBlocks.skullBlock1) ? BlockEntityTypes.SKULL_TYPE : ModBlockEntities.SKULL_ENTITY, pos, state);
    }
}

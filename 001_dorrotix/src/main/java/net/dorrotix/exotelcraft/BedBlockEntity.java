package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the mod's bed block (001 ModBlockEntities.BED_ENTITY; 002 BlockEntityTypes.BED_TYPE names it SculkSensorBlockEntity).
 */
public class BedBlockEntity extends BlockEntity {
    public BedBlockEntity(BlockPos pos, BlockState state) {
        // Only states of bedBlock1 take BED_TYPE; every other state takes BED_ENTITY.
        super(state.is(ModBlocks.bedBlock1) ? BlockEntityTypes.BED_TYPE : ModBlockEntities.BED_ENTITY, pos, state);
    }
}

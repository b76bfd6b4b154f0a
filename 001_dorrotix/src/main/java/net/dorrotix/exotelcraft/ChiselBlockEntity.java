/*
 * Block entity whose type depends on its block: a crafterBlock1 state gets
 * BlockEntityTypes.CRAFTER_TYPE, and any other state gets ModBlockEntities.CHISEL_ENTITY.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the chisel (001 ModBlockEntities.CHISEL_ENTITY; 002 BlockEntityTypes.CRAFTER_TYPE names it EffectBlockEntity).
 */
public class ChiselBlockEntity extends BlockEntity {
    public ChiselBlockEntity(BlockPos pos, BlockState state) {
        super(state.is(ModBlocks.crafterBlock1) ? BlockEntityTypes.CRAFTER_TYPE : ModBlockEntities.CHISEL_ENTITY, pos, state);
    }
}

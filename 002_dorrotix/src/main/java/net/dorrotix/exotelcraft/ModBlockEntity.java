package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the mod entity block (001 ModBlockEntities.VAULT_ENTITY, 002 BlockEntityTypes.MOD_BLOCK_TYPE).
 */
public class ModBlockEntity extends BlockEntity {
    public ModBlockEntity(BlockPos pos, BlockState state) {
        // Always binds to MOD_BLOCK_TYPE, whatever block state holds it.
        super(BlockEntityTypes.MOD_BLOCK_TYPE, pos, state);
    }
}

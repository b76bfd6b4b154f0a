package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the mod's hanging sign block (BlockEntityTypes.HANGING_SIGN_TYPE).
 */
public class HangingSignBlockEntity extends BlockEntity {
    public HangingSignBlockEntity(BlockPos pos, BlockState state) {
        // The type is fixed, so this always reports HANGING_SIGN_TYPE.
        super(BlockEntityTypes.HANGING_SIGN_TYPE, pos, state);
    }
}

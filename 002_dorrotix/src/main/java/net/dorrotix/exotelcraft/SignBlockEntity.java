package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block entity of the mod's standing sign block (BlockEntityTypes.SIGN_TYPE).
 */
public class SignBlockEntity extends BlockEntity {
    public SignBlockEntity(BlockPos pos, BlockState state) {
        // The type is always SIGN_TYPE, whatever state is passed.
        super(BlockEntityTypes.SIGN_TYPE, pos, state);
    }
}

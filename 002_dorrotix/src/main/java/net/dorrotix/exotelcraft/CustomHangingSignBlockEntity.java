/*
 * A hanging-sign block entity that keeps the parent's behaviour and overrides only getType, so the
 * type it reports comes from BlockEntityTypes instead of the parent.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.HangingSignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class CustomHangingSignBlockEntity extends HangingSignBlockEntity {
    @Override
    public BlockEntityType<?> getType() {
        return BlockEntityTypes.SHULKER_BOX_TYPE;
    }

    public CustomHangingSignBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }
}

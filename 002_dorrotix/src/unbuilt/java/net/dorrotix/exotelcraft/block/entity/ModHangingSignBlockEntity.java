/*
 * Hanging sign block entity that keeps vanilla behaviour but reports the mod's `HANGING_SIGN`
 * type.
 */
package net.dorrotix.exotelcraft.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.HangingSignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ModHangingSignBlockEntity extends HangingSignBlockEntity {
    public ModHangingSignBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(blockPos, blockState);
    }

    /**
     * The super constructor gets no type, so the type comes only from this override.
     */
    @Override
    public BlockEntityType<?> getType() {
        return ModTileEntities.HANGING_SIGN;
    }
}

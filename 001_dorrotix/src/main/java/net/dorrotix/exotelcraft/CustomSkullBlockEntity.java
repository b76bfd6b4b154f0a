/*
 * Skull block entity that keeps all of SkullBlockEntity's behaviour but reports
 * ModBlockEntities.BANNER_ENTITY as its type instead of the parent's.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.SkullBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class CustomSkullBlockEntity extends SkullBlockEntity {
    public CustomSkullBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(blockPos, blockState);
    }

    @Override
    public BlockEntityType<?> getType() {
        return ModBlockEntities.BANNER_ENTITY;
    }
}

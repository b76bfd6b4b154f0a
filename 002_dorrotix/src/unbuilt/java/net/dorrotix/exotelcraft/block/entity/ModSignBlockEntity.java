/*
 * Sign block entity that keeps vanilla sign behaviour but reports the mod's `SIGN` type.
 */
package net.dorrotix.exotelcraft.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ModSignBlockEntity extends SignBlockEntity {
    public ModSignBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(blockPos, blockState);
    }
    /**
     * The two-argument super constructor takes no type, so this override supplies it.
     */
    @Override
    public BlockEntityType<?> getType() {
        return ModTileEntities.SIGN;
    }
}

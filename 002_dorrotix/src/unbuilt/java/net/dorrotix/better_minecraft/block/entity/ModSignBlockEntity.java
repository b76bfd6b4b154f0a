/*
 * Sign block entity whose superclass constructor takes no type, so m_58903_ is overridden to
 * report SIGN from ModTileEntities.
 */
package net.dorrotix.better_minecraft.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ModSignBlockEntity extends SignBlockEntity {
    public ModSignBlockEntity(BlockPos p_155640_, BlockState p_155641_) {
        super(p_155640_, p_155641_);
    }

    public BlockEntityType<?> m_58903_() {
        return ModTileEntities.SIGN.get();
    }
}

/*
 * Hanging sign block entity whose superclass constructor takes no type, so m_58903_ is overridden
 * to report HANGING_SIGN from ModTileEntities.
 */
package net.dorrotix.better_minecraft.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.HangingSignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ModHangingSignBlockEntity extends HangingSignBlockEntity {
    public ModHangingSignBlockEntity(BlockPos p_155655_, BlockState p_155656_) {
        super(p_155655_, p_155656_);
    }

    public BlockEntityType<?> m_58903_() {
        return ModTileEntities.HANGING_SIGN.get();
    }
}

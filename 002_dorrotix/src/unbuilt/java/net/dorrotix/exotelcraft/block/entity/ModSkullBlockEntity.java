/*
 * Skull block entity that keeps vanilla behaviour but reports the mod's `SKULL` type.
 */
package net.dorrotix.exotelcraft.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.SkullBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ModSkullBlockEntity extends SkullBlockEntity {
    public ModSkullBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(blockPos, blockState);
    }
    /**
     * The super constructor gets no type, so the registered type is returned here instead.
     */
    @Override
    public BlockEntityType<?> getType() {
        return ModTileEntities.SKULL;
    }
}

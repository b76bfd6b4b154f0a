/*
 * Chiseled bookshelf block entity that keeps all inherited behaviour, except that getType reports
 * the BlockEntityTypes constant BEACON_TYPE instead of the parent's type.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChiseledBookShelfBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ExoChiseledBookShelfEntity extends ChiseledBookShelfBlockEntity {

    public ExoChiseledBookShelfEntity(BlockPos blockPos, BlockState blockState) {
        super(blockPos, blockState);
    }

    @Override
    public BlockEntityType<?> getType() {
        return BlockEntityTypes.BEACON_TYPE;
    }
}

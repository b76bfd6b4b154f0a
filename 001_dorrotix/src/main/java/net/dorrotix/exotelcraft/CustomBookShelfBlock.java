/*
 * Chiseled-bookshelf block that keeps all of the parent's behaviour except the block entity it
 * creates.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.ChiseledBookShelfBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class CustomBookShelfBlock extends ChiseledBookShelfBlock {
    public CustomBookShelfBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Returns the mod's own entity, so any per-slot data is stored there and not in the
        // standard one.
        return new ExoChiseledBookShelfEntity(pos, state);
    }
}

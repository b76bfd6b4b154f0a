// Stand-in for Minecraft's ChiseledBookShelfBlockEntity: only the members this mod uses.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class ChiseledBookShelfBlockEntity extends BlockEntity {
    public ChiseledBookShelfBlockEntity(BlockPos pos, BlockState blockState) {
        // Passes a null type; Minecraft passes CHISELED_BOOKSHELF.
        super(null, pos, blockState);
    }
}

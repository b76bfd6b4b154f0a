package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableList;
import net.minecraft.world.level.block.Block;

/**
 * A fixed group of block variants, kept in order (like the game's copper bar variants), so callers can pair them
 * index by index with another group.
 */
public class BlockGroup {
    private final ImmutableList<Block> blocks;

    public BlockGroup(Block... blocks) {
        // Copied, so later changes to the passed array do not reach the group; a null element
        // throws.
        this.blocks = ImmutableList.copyOf(blocks);
    }

    public ImmutableList<Block> toList() {
        return this.blocks;
    }
}

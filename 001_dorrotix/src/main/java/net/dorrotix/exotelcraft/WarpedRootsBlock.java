/*
 * A nether roots block that hands the superclass the SUPPORTS_WARPED_ROOTS block tag as its
 * support tag.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.NetherRootsBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class WarpedRootsBlock extends NetherRootsBlock {
    public WarpedRootsBlock(BlockBehaviour.Properties properties) {
        super(BlockTags.SUPPORTS_WARPED_ROOTS, properties);
    }
}

/*
 * A transparent block type that adds nothing beyond passing its block properties to
 * TransparentBlock.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.TransparentBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class GlassBlock extends TransparentBlock {
    public GlassBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}

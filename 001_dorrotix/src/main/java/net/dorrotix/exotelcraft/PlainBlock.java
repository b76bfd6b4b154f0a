/*
 * A Block subclass that adds no behaviour; its constructor only passes the given properties on to
 * Block.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class PlainBlock extends Block {
    public PlainBlock(BlockBehaviour.Properties settings) {
        super(settings);
    }
}

/*
 * A block type that adds no behaviour of its own, only forwarding its properties to Block.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class CustomBlock2 extends Block {
    public CustomBlock2(BlockBehaviour.Properties properties) {
        super(properties);
    }

}

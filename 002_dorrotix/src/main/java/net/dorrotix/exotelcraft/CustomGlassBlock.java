/*
 * Defines a transparent block type configured entirely by the properties passed in.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.TransparentBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class CustomGlassBlock extends TransparentBlock {
    public CustomGlassBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}

/*
 * A falling block type that adds no behaviour of its own and passes its colour and block
 * properties straight to ColoredFallingBlock.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.util.ColorRGBA;
import net.minecraft.world.level.block.ColoredFallingBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ColoredFallingBlockVariant extends ColoredFallingBlock {

    public ColoredFallingBlockVariant(ColorRGBA coloredFallingBlock, BlockBehaviour.Properties blockProperties) {
        super(coloredFallingBlock,blockProperties);
    }

}

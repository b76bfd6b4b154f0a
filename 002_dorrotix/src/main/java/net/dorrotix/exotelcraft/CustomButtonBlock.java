/*
 * Button block with no added behaviour. Its block set type, pressed duration in ticks and
 * properties go unchanged to the vanilla ButtonBlock.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class CustomButtonBlock extends ButtonBlock {
    public CustomButtonBlock(BlockSetType blockSetType, int ticksToStayPressed, BlockBehaviour.Properties properties) {
        super(blockSetType, ticksToStayPressed, properties);
    }
}

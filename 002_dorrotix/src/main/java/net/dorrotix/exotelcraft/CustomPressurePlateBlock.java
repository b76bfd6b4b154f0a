/*
 * A pressure plate that hands its block set type and properties straight to PressurePlateBlock and
 * adds no behavior of its own.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class CustomPressurePlateBlock extends PressurePlateBlock {
    public CustomPressurePlateBlock(BlockSetType set, BlockBehaviour.Properties settings) {
        super(set,settings);
    }
}

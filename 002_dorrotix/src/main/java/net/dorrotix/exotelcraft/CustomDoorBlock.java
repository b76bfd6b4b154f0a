/*
 * Door block that passes its block set type and properties unchanged to DoorBlock and adds no
 * behaviour of its own.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class CustomDoorBlock extends DoorBlock
{
    public CustomDoorBlock(BlockSetType blockSetType, BlockBehaviour.Properties properties) {
        super(blockSetType, properties);
    }
}

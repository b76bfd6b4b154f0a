/*
 * Subclasses the trapdoor block without adding behaviour, passing the block set type and
 * properties unchanged to the parent constructor.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class ModTrapDoorBlock extends TrapDoorBlock {

	public ModTrapDoorBlock(BlockSetType blockSetType, BlockBehaviour.Properties properties) {
		super(blockSetType, properties);
	}
}

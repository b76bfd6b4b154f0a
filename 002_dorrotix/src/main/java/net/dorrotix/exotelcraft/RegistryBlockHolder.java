package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;

// Holds the block a subclass describes; the subclass names a block key through blockDescription.
public abstract class RegistryBlockHolder {
	protected final Block block;

	protected RegistryBlockHolder(Block block) {
		this.block = block;
	}

	/**
	 * Subclasses build the text from the key passed in, not from the held block.
	 */
	protected abstract Component blockDescription(ResourceKey<Block> blockKey);
}

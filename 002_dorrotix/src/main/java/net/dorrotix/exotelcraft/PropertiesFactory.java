package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Produces BlockBehaviour.Properties for a given hardness, with a separate method for the light
 * variant.
 */
public interface PropertiesFactory {
	BlockBehaviour.Properties createProperties(float hardness);
	BlockBehaviour.Properties createPropertiesLight(float hardness);
}

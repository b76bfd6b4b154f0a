/*
 * Builds a tile block from a type and an air value, always with the basic alpha flag state.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class ModBlock extends TileBlock {
    public ModBlock(int type, int air, BlockBehaviour.Properties properties) {
        super(type, air, FlagState.basicAlpha, properties);
    }
}

/*
 * A TileBlock that takes two int values and always uses FlagState.basicAlpha as its flag state.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class VoteBlock extends TileBlock {
    public VoteBlock(int primary, int secondary, BlockBehaviour.Properties properties) {
        super(primary, secondary, FlagState.basicAlpha, properties);
    }
}

/*
 * Adds no behaviour of its own and passes the given properties straight to the vanilla ladder.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class CustomLadderBlock extends LadderBlock {
    public CustomLadderBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}

// Stand-in for Minecraft's ChainBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class ChainBlock extends Block {
    public ChainBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}

// Stand-in for Minecraft's RedStoneOreBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class RedStoneOreBlock extends Block {
    public RedStoneOreBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}

// Stand-in for Minecraft's AbstractCauldronBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class AbstractCauldronBlock extends Block {
    public AbstractCauldronBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}

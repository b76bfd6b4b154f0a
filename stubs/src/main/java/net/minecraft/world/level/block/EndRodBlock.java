// Stand-in for Minecraft's EndRodBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class EndRodBlock extends DirectionalBlock {
    public EndRodBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}

// Stand-in for Minecraft's HangingRootsBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class HangingRootsBlock extends Block {
    public HangingRootsBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}

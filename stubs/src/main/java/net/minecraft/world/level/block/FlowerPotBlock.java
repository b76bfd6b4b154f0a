// Stand-in for Minecraft's FlowerPotBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class FlowerPotBlock extends Block {
    /**
     * The potted block is dropped here; Minecraft keeps it.
     */
    public FlowerPotBlock(Block potted, BlockBehaviour.Properties properties) {
        super(properties);
    }
}

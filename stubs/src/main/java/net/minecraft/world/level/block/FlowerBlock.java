// Stand-in for Minecraft's FlowerBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class FlowerBlock extends VegetationBlock {
    public FlowerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}

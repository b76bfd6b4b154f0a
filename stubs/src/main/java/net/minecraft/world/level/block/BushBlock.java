// Stand-in for Minecraft's BushBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class BushBlock extends VegetationBlock {
    public BushBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}

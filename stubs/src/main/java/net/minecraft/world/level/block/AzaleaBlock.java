// Stand-in for Minecraft's AzaleaBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class AzaleaBlock extends VegetationBlock implements BonemealableBlock {
    public AzaleaBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}

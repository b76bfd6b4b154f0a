// Stand-in for Minecraft's BeetrootBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class BeetrootBlock extends CropBlock {
    public BeetrootBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}

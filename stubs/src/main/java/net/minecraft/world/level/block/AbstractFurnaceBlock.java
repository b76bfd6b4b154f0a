// Stand-in for Minecraft's AbstractFurnaceBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class AbstractFurnaceBlock extends BaseEntityBlock {
    public AbstractFurnaceBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}

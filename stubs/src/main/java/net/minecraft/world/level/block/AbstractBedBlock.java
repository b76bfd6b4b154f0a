// Stand-in for Minecraft's AbstractBedBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class AbstractBedBlock extends BaseEntityBlock {
    public AbstractBedBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}

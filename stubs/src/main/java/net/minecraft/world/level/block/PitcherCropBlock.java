// Stand-in for Minecraft's PitcherCropBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class PitcherCropBlock extends DoublePlantBlock {
    public PitcherCropBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}

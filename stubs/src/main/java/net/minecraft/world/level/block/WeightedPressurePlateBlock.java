// Stand-in for Minecraft's WeightedPressurePlateBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class WeightedPressurePlateBlock extends BasePressurePlateBlock {
    /**
     * maxWeight is ignored.
     */
    public WeightedPressurePlateBlock(int maxWeight, BlockBehaviour.Properties properties) {
        super(properties, null);
    }
}

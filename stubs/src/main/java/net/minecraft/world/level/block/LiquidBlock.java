// Stand-in for Minecraft's LiquidBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FlowingFluid;

public class LiquidBlock extends Block implements BucketPickup {
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 15);

    /**
     * Discards the fluid, which Minecraft's LiquidBlock keeps.
     */
    public LiquidBlock(FlowingFluid fluid, BlockBehaviour.Properties properties) {
        super(properties);
    }
}

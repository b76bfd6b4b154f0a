package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FlowingFluid;

public class ModLiquidBlock extends LiquidBlock {
    public ModLiquidBlock(FlowingFluid fluid, Properties properties) {
        super(fluid, properties);
    }
}

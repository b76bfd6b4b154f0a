// Stand-in for Minecraft's ModelManager: only the members this mod uses.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.BlockStateModelSet;
import net.minecraft.client.renderer.block.FluidStateModelSet;

public class ModelManager {
    private final BlockStateModelSet blockStateModelSet = new BlockStateModelSet();
    private final FluidStateModelSet fluidStateModelSet = new FluidStateModelSet();

    public BlockStateModelSet getBlockStateModelSet() {
        return this.blockStateModelSet;
    }

    public FluidStateModelSet getFluidStateModelSet() {
        return this.fluidStateModelSet;
    }
}

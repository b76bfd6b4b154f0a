// Stand-in for Minecraft's FlowingFluid: only the members this mod uses.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

public class FlowingFluid extends Fluid {
    public FluidState getSource(boolean falling) { return this.defaultFluidState(); }
    public int getTickDelay(LevelReader level) { return 0; }
}

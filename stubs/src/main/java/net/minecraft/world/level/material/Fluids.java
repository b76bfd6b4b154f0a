// Stand-in for Minecraft's Fluids: only the members this mod uses.
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid EMPTY = new Fluid();
    public static final FlowingFluid WATER = new FlowingFluid();
    public static final FlowingFluid LAVA = new FlowingFluid();
}

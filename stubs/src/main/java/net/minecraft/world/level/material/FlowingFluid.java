// Stand-in for Minecraft's FlowingFluid: only the members this mod uses.
package net.minecraft.world.level.material;

public class FlowingFluid {
}

// Stand-in for Minecraft's FluidState: only the members this mod uses.
package net.minecraft.world.level.material;

public class FluidState {
}

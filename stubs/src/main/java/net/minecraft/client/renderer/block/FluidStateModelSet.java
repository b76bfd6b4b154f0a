// Stand-in for Minecraft's FluidStateModelSet: only the members this mod uses.
package net.minecraft.client.renderer.block;

public class FluidStateModelSet {
}

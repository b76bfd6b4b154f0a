// Stand-in for Minecraft's FluidStateModelSet: only the members this mod uses.
package net.minecraft.client.renderer.block;

import net.minecraft.world.level.material.FluidState;

public class FluidStateModelSet {
    public FluidModel get(FluidState state) {
        return null;
    }
}

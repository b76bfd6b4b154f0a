// Stand-in for Minecraft's FluidModel: only the members this mod uses.
package net.minecraft.client.renderer.block;

public class FluidModel {
    public static class Unbaked {
    }
}

// Stand-in for Minecraft's RenderLayer: only the members this mod uses.
package net.minecraft.client.renderer.entity.layers;

public class RenderLayer<T, U> {
}

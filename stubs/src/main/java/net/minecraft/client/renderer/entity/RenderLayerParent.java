// Stand-in for Minecraft's RenderLayerParent: only the members this mod uses.
package net.minecraft.client.renderer.entity;

public interface RenderLayerParent<T, U> {
}

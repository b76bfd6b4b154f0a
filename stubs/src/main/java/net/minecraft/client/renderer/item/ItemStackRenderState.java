// Stand-in for Minecraft's ItemStackRenderState: only the members this mod uses.
package net.minecraft.client.renderer.item;

public class ItemStackRenderState {
    public static class FoilType {
    }
    public static class LayerRenderState {
    }
}

// Stand-in for Minecraft's ItemFeatureRenderer: only the members this mod uses.
package net.minecraft.client.renderer.feature;

public class ItemFeatureRenderer {
    public static class Submit {
    }
}

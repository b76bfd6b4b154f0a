// Stand-in for Minecraft's RenderTypeFeatureRenderer: only the members this mod uses.
package net.minecraft.client.renderer.feature;

public class RenderTypeFeatureRenderer {
}

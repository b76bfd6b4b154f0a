// Stand-in for Minecraft's CrossedArmsItemLayer: only the members this mod uses.
package net.minecraft.client.renderer.entity.layers;

public class CrossedArmsItemLayer {
}

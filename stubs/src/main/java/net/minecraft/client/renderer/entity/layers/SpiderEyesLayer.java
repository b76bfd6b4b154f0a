// Stand-in for Minecraft's SpiderEyesLayer: only the members this mod uses.
package net.minecraft.client.renderer.entity.layers;

public class SpiderEyesLayer {
}

// Stand-in for Minecraft's CustomHeadLayer: only the members this mod uses.
package net.minecraft.client.renderer.entity.layers;

public class CustomHeadLayer {
    public static class Transforms {
    }
}

// Stand-in for Minecraft's LivingEntityEmissiveLayer: only the members this mod uses.
package net.minecraft.client.renderer.entity.layers;

public class LivingEntityEmissiveLayer {
    public static class AlphaFunction {
    }
}

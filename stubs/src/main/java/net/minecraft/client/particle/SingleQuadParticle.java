// Stand-in for Minecraft's SingleQuadParticle: only the members this mod uses.
package net.minecraft.client.particle;

public class SingleQuadParticle {
    public static class Layer {
    }
}

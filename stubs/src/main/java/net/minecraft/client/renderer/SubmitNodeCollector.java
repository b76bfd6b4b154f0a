// Stand-in for Minecraft's SubmitNodeCollector: only the members this mod uses.
package net.minecraft.client.renderer;

public interface SubmitNodeCollector {
    public static class CustomGeometryRenderer {
    }
    public static class ParticleGroupRenderer {
    }
}

// Stand-in for Minecraft's LayerLightEventListener: only the members this mod uses.
package net.minecraft.world.level.lighting;

public interface LayerLightEventListener {
    public static class DummyLightLayerEventListener {
    }
}

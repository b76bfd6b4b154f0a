// Stand-in for Minecraft's EnergySwirlLayer: only the members this mod uses.
package net.minecraft.client.renderer.entity.layers;

public class EnergySwirlLayer<T, U> {
}

// Stand-in for Minecraft's VillagerProfessionLayer: only the members this mod uses.
package net.minecraft.client.renderer.entity.layers;

public class VillagerProfessionLayer {
}

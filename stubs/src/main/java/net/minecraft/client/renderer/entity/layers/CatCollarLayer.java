// Stand-in for Minecraft's CatCollarLayer: only the members this mod uses.
package net.minecraft.client.renderer.entity.layers;

public class CatCollarLayer {
}

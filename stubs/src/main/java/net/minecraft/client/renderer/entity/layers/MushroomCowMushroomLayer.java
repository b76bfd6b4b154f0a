// Stand-in for Minecraft's MushroomCowMushroomLayer: only the members this mod uses.
package net.minecraft.client.renderer.entity.layers;

public class MushroomCowMushroomLayer {
}

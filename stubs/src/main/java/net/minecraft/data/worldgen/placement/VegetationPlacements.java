// Stand-in for Minecraft's VegetationPlacements: only the members this mod uses.
package net.minecraft.data.worldgen.placement;

public class VegetationPlacements {
}

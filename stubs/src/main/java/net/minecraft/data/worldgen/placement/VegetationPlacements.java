// Stand-in for Minecraft's VegetationPlacements: only the members this mod uses.
package net.minecraft.data.worldgen.placement;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class VegetationPlacements {
    public static final ResourceKey<PlacedFeature> GRASS_BONEMEAL = PlacementUtils.createKey("grass_bonemeal");
}

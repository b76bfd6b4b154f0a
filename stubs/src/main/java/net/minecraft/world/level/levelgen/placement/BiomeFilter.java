// Stand-in for Minecraft's BiomeFilter: only the members this mod uses.
package net.minecraft.world.level.levelgen.placement;

/**
 * Keeps every position; Minecraft drops those outside the feature's biomes.
 */
public class BiomeFilter extends PlacementModifier {
    private static final BiomeFilter INSTANCE = new BiomeFilter();

    public static BiomeFilter biome() { return INSTANCE; }
}

// Stand-in for Minecraft's NoiseRouterData: only the members this mod uses.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class NoiseRouterData {
    public static final ResourceKey<DensityFunction> CONTINENTS = createKey("overworld/continents");
    public static final ResourceKey<DensityFunction> EROSION = createKey("overworld/erosion");
    public static final ResourceKey<DensityFunction> RIDGES_FOLDED = createKey("overworld/ridges_folded");
    public static final OverworldFunctions OVERWORLD_FUNCTIONS = new OverworldFunctions(CONTINENTS, EROSION);

    private static ResourceKey<DensityFunction> createKey(String name) { return ResourceKey.create(Registries.DENSITY_FUNCTION, Identifier.withDefaultNamespace(name)); }

    public static float peaksAndValleys(float weirdness) { return -(Math.abs(Math.abs(weirdness) - 0.6666667F) - 0.33333334F) * 3.0F; }

    /**
     * This stub registers nothing, while Minecraft's bootstrap registers the built-in density
     * functions into the context.
     */
    public static void bootstrap(BootstrapContext<DensityFunction> context) {}

    public record OverworldFunctions(ResourceKey<DensityFunction> continents, ResourceKey<DensityFunction> erosion) {
    }
}

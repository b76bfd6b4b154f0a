/*
 * Registers the alpha cave carver, configured with the cave codec, in the built-in carver registry
 * under the exotelcraft namespace during class initialization.
 */
package net.dorrotix.exotelcraft.mc_alpha.world.carver;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.carver.WorldCarver;

public class AlphaCarvers {
    public static final WorldCarver<AlphaCaveCarverConfig> ALPHA_CAVE = register("alpha_cave", new AlphaCaveCarver(AlphaCaveCarverConfig.CAVE_CODEC));

    private static WorldCarver<AlphaCaveCarverConfig> register(String id, WorldCarver<AlphaCaveCarverConfig> carver) {
        return Registry.register(BuiltInRegistries.CARVER, new ResourceLocation("exotelcraft", id), carver);
    }

    /**
     * The body is empty, but calling it still initializes the class, which runs the static
     * registration of ALPHA_CAVE.
     */
    public static void loadClass()
    {

    }
}

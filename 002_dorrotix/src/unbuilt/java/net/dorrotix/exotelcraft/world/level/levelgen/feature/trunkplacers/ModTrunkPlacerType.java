/*
 * Registers one trunk placer type under the exotelcraft namespace when the class loads. It wraps
 * the codec of AdvancedUpwardsBranchingTrunkPlacer.
 */
package net.dorrotix.exotelcraft.world.level.levelgen.feature.trunkplacers;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

public class ModTrunkPlacerType {
    public static final TrunkPlacerType<AdvancedUpwardsBranchingTrunkPlacer> ADVANCED_UPWARDS_BRANCHING_TRUNK_PLACER = register("advanced_upwards_branching_trunk_placer", AdvancedUpwardsBranchingTrunkPlacer.CODEC);

    private static <P extends TrunkPlacer> TrunkPlacerType<P> register(String name, MapCodec<P> codec) {
        // Wraps the codec in a new TrunkPlacerType and registers it with the id exotelcraft plus
        // the given name.
        return Registry.register(BuiltInRegistries.TRUNK_PLACER_TYPE, new ResourceLocation("exotelcraft",name), new TrunkPlacerType<>(codec));
    }

    /**
     * Has no body. Calling it forces the class to load, so the registration runs.
     */
    public static void init(){}
}

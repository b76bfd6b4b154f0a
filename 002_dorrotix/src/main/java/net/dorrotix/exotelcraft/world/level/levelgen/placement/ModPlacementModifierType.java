/*
 * Registers one placement modifier type, named cloud, that links that name to the codec of
 * SurfaceRandomPlacement.
 */
package net.dorrotix.exotelcraft.world.level.levelgen.placement;

import com.mojang.serialization.MapCodec;

import net.dorrotix.exotelcraft.SurfaceRandomPlacement;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;

public class ModPlacementModifierType {
    public static final PlacementModifierType<SurfaceRandomPlacement> CLOUD = registerMc("cloud", SurfaceRandomPlacement.CODEC);
    /**
     * The lambda is the type object and returns the given codec. It is registered under the plain
     * name string.
     */
    private static <P extends PlacementModifier> PlacementModifierType<P> registerMc(String name, MapCodec<P> codec) {
        return Registry.register(BuiltInRegistries.PLACEMENT_MODIFIER_TYPE, name, () -> codec);
    }

    /**
     * Has no body. Calling it loads the class, so the static registration above runs.
     */
    public static void init(){}
}

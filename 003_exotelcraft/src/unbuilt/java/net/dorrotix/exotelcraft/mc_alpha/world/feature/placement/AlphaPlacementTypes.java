/*
 * Registers the two placement types of this package under the exotelcraft namespace in
 * class_7923.field_41148, each wrapping a modifier's codec.
 */
package net.dorrotix.exotelcraft.mc_alpha.world.feature.placement;

import com.mojang.serialization.Codec;

import net.dorrotix.exotelcraft.core.registry.RegistrationProvider;
import net.dorrotix.exotelcraft.core.registry.RegistryObject;
import net.minecraft.class_6797;
import net.minecraft.class_6798;
import net.minecraft.class_7923;

public class AlphaPlacementTypes<P extends class_6797> {
    /**
     * Must stay above the entries: static fields initialise in textual order, and the register
     * calls below read PROVIDER.
     */
    public static final RegistrationProvider<class_6798<?>> PROVIDER = RegistrationProvider.get(class_7923.field_41148, "exotelcraft");
    public static final RegistryObject<class_6798<NoiseBasedCountPlacementModifierAlpha>> ALPHA_NOISE_BASED_COUNT = register("alpha_noise_based_count", NoiseBasedCountPlacementModifierAlpha.MODIFIER_CODEC);
    public static final RegistryObject<class_6798<HeightmapSpreadDoublePlacementModifier>> HEIGHTMAP_SPREAD_DOUBLE = register("heightmap_spread_double", HeightmapSpreadDoublePlacementModifier.MODIFIER_CODEC);

    private static <P extends class_6797> RegistryObject<class_6798<P>> register(String id, Codec<P> codec) {
        // The outer lambda is the supplier given to the provider; the inner lambda is the
        // class_6798 value itself, which simply returns codec.
        return PROVIDER.register(id, () -> () -> codec);
    }

    /**
     * Has no body; a call only forces static initialisation, which runs both registrations above.
     */
    public static void loadClass(){}
}

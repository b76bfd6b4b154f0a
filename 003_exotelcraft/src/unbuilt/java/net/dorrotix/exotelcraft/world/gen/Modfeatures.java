/*
 * Registers this mod's feature types in the feature registry through a RegistrationProvider bound
 * to the "exotelcraft" namespace. Each type is handed over as a supplier and returned as a
 * RegistryObject. Each supplier builds its feature from the codec of the feature's settings class,
 * and ModConfiguredFeatures reads several of these objects through get() to pair them with
 * settings.
 */
package net.dorrotix.exotelcraft.world.gen;

import java.util.function.Supplier;

import net.dorrotix.exotelcraft.core.registry.RegistrationProvider;
import net.dorrotix.exotelcraft.core.registry.RegistryObject;
import net.dorrotix.exotelcraft.data.worldgen.features.ExotelDripstoneClusterFeature;
import net.dorrotix.exotelcraft.data.worldgen.features.ExotelLargeDripstoneFeature;
import net.dorrotix.exotelcraft.data.worldgen.features.ExotelPointedDripstoneFeature;
import net.dorrotix.exotelcraft.data.worldgen.features.ExotelSeagrassFeature;
import net.dorrotix.exotelcraft.data.worldgen.features.ShadowDesertWellFeature;
import net.dorrotix.exotelcraft.data.worldgen.features.StalkPatchFeature;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_3111;
import net.minecraft.class_3133;
import net.minecraft.class_5731;
import net.minecraft.class_5732;
import net.minecraft.class_5733;
import net.minecraft.class_7141;
import net.minecraft.class_7924;

public class Modfeatures {
    /**
     * This must stay above the register calls. Static initializers run in textual order, so moving
     * it below them would leave PROVIDER null when the first register call runs.
     */
    private static final RegistrationProvider<class_3031<?>> PROVIDER = RegistrationProvider.get(class_7924.field_41267, "exotelcraft");

    /**
     * This field keeps the concrete feature class as its type, while the others are typed as
     * class_3031 over their settings class.
     */
    public static final RegistryObject<ExotelSeagrassFeature> EXOTEL_SEAGRASS = register("exotel_seagrass", () ->
            new ExotelSeagrassFeature(class_3133.field_24899));

    public static final RegistryObject<class_3031<class_3111>> SHADOW_DESERT_WELL = register("shadow_desert_well", () ->
            new ShadowDesertWellFeature(class_3111.field_24893));

    public static final RegistryObject<class_3031<class_5731>> EXOTEL_DRIPSTONE_CLUSTER = register("exotel_dripstone_cluster",
            () -> new ExotelDripstoneClusterFeature(class_5731.field_28213));
    public static final RegistryObject<class_3031<class_5732>> EXOTEL_LARGE_DRIPSTONE = register("exotel_large_dripstone",
            () -> new ExotelLargeDripstoneFeature(class_5732.field_28227));
    public static final RegistryObject<class_3031<class_5733>> EXOTEL_POINTED_DRIPSTONE = register("exotel_pointed_dripstone",
                () -> new ExotelPointedDripstoneFeature(class_5733.field_28237));

    public static final RegistryObject<class_3031<class_7141>> STALK_PATCH = register("stalk_patch",
                () -> new StalkPatchFeature(class_7141.field_37710));

    /**
     * The generic bounds tie the supplier to a feature over some class_3037 settings type. The
     * call is forwarded unchanged, so the returned object carries whatever F the caller's field
     * declares.
     */
    public static <C extends class_3037, F extends class_3031<C>> RegistryObject<F> register(String id, Supplier<? extends F> feature) {
        return PROVIDER.register(id, feature);
    }

    /**
     * Has no body. Calling it forces this class to initialize, which runs every static register
     * call above. Until something touches the class, none of these features are handed to
     * PROVIDER.
     */
    public static void loadClass() {
    }
}

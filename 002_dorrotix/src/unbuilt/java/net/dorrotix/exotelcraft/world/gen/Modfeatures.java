/*
 * Registers the mod's world-generation features through a RegistrationProvider for the feature
 * registry under the exotelcraft namespace. Each static field passes a supplier to register, which
 * hands it to PROVIDER and returns the RegistryObject. Each supplier builds its feature from the
 * static field of the matching vanilla configuration class. Fields run in declaration order when
 * the class loads, and calling the empty loadClass triggers that loading.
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
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.DripstoneClusterConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.LargeDripstoneConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.PointedDripstoneConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.ProbabilityFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SculkPatchConfiguration;

public class Modfeatures {

    /**
     * Declared before the feature fields because static fields initialise top to bottom; if it
     * were moved below them, register would see PROVIDER as null and throw a NullPointerException.
     */
    private static final RegistrationProvider<Feature<?>> PROVIDER = RegistrationProvider.get(Registries.f_256833_, "exotelcraft");

    public static final RegistryObject<ExotelSeagrassFeature> EXOTEL_SEAGRASS = register("exotel_seagrass", () -> new ExotelSeagrassFeature(ProbabilityFeatureConfiguration.f_67858_));

    /**
     * The field type is the general Feature<NoneFeatureConfiguration> rather than
     * ShadowDesertWellFeature, and the bounds on register allow either.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> SHADOW_DESERT_WELL = register("shadow_desert_well", () -> new ShadowDesertWellFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<DripstoneClusterConfiguration>> EXOTEL_DRIPSTONE_CLUSTER = register("exotel_dripstone_cluster", () -> new ExotelDripstoneClusterFeature(DripstoneClusterConfiguration.f_160758_));
    public static final RegistryObject<Feature<LargeDripstoneConfiguration>> EXOTEL_LARGE_DRIPSTONE = register("exotel_large_dripstone", () -> new ExotelLargeDripstoneFeature(LargeDripstoneConfiguration.f_160944_));

    public static final RegistryObject<Feature<PointedDripstoneConfiguration>> EXOTEL_POINTED_DRIPSTONE = register("exotel_pointed_dripstone", () -> new ExotelPointedDripstoneFeature(PointedDripstoneConfiguration.f_191274_));

    /**
     * The stalk patch feature is built with the sculk patch configuration type.
     */
    public static final RegistryObject<Feature<SculkPatchConfiguration>> STALK_PATCH = register("stalk_patch", () -> new StalkPatchFeature(SculkPatchConfiguration.f_225425_));

    /**
     * F must extend Feature<C> and the supplier may yield any subtype of F, so the returned
     * RegistryObject takes the type of the field it fills; the feature itself is built later by
     * the supplier, not here.
     */
    public static <C extends FeatureConfiguration, F extends Feature<C>> RegistryObject<F> register(String id, Supplier<? extends F> feature) {
        return PROVIDER.register(id, feature);
    }

    public static void loadClass(){
    }
}

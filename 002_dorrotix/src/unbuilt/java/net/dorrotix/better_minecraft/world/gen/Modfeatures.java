/*
 * Declares the mod's custom world-generation feature types in a Forge DeferredRegister under the
 * "better_minecraft" namespace. Each entry pairs a registry name with a supplier that builds the
 * feature from a configuration codec. The suppliers run only once the register is attached to an
 * event bus and Forge fires registration, so a RegistryObject holds no value before then.
 */
package net.dorrotix.better_minecraft.world.gen;

import net.dorrotix.better_minecraft.data.worldgen.features.ExotelDripstoneClusterFeature;
import net.dorrotix.better_minecraft.data.worldgen.features.ExotelLargeDripstoneFeature;
import net.dorrotix.better_minecraft.data.worldgen.features.ExotelPointedDripstoneFeature;
import net.dorrotix.better_minecraft.data.worldgen.features.ExotelSeagrassFeature;
import net.dorrotix.better_minecraft.data.worldgen.features.ShadowDesertWellFeature;
import net.dorrotix.better_minecraft.data.worldgen.features.StalkPatchFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.DripstoneClusterConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.LargeDripstoneConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.PointedDripstoneConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.ProbabilityFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SculkPatchConfiguration;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class Modfeatures{

    /**
     * One register for the whole class; each FEATURES.register call below adds one named entry to
     * it.
     */
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(ForgeRegistries.FEATURES, "better_minecraft");


    /**
     * Typed as the concrete feature class, unlike the entries below, so get() returns
     * ExotelSeagrassFeature without a cast; it is built with the probability configuration codec.
     */
    public static final RegistryObject<ExotelSeagrassFeature> EXOTEL_SEAGRASS = FEATURES.register("exotel_seagrass", () -> new ExotelSeagrassFeature(ProbabilityFeatureConfiguration.f_67858_));

    /**
     * The well and dripstone features are built from the vanilla codec of the configuration they
     * declare, so anything configured for them must use that configuration type.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> SHADOW_DESERT_WELL = FEATURES.register("shadow_desert_well", () -> new ShadowDesertWellFeature(NoneFeatureConfiguration.f_67815_));
    public static final RegistryObject<Feature<DripstoneClusterConfiguration>> EXOTEL_DRIPSTONE_CLUSTER = FEATURES.register("exotel_dripstone_cluster", () -> new ExotelDripstoneClusterFeature(DripstoneClusterConfiguration.f_160758_));
    public static final RegistryObject<Feature<LargeDripstoneConfiguration>> EXOTEL_LARGE_DRIPSTONE = FEATURES.register("exotel_large_dripstone", () -> new ExotelLargeDripstoneFeature(LargeDripstoneConfiguration.f_160944_));
    public static final RegistryObject<Feature<PointedDripstoneConfiguration>> EXOTEL_POINTED_DRIPSTONE = FEATURES.register("exotel_pointed_dripstone", () -> new ExotelPointedDripstoneFeature(PointedDripstoneConfiguration.f_191274_));

    /**
     * Stalk patches reuse the sculk patch configuration and its codec.
     */
    public static final RegistryObject<Feature<SculkPatchConfiguration>> STALK_PATCH = FEATURES.register("stalk_patch", () -> new StalkPatchFeature(SculkPatchConfiguration.f_225425_));


}

package net.dorrotix.exotelcraft;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

// Keys of the mod's configured features (trees, geode, dripstone), read by the placed features and
// tree growers.
public class ConfiguredFeatureBootstrap {
    /**
     * FeatureUtils.createKey builds each key in the default namespace, not the mod's, so each name
     * here shares one space with every other configured feature of that namespace.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> SPRUCE_TREE = FeatureUtils.createKey("spruce_tree");
    public static final ResourceKey<ConfiguredFeature<?, ?>> BENDING_TREE = FeatureUtils.createKey("bending_tree");
    public static final ResourceKey<ConfiguredFeature<?, ?>> MANGROVE_TREE = FeatureUtils.createKey("mangrove_tree");
    public static final ResourceKey<ConfiguredFeature<?, ?>> EXTRA_TREE = FeatureUtils.createKey("extra_tree");
    public static final ResourceKey<ConfiguredFeature<?, ?>> ACACIA_TREE = FeatureUtils.createKey("acacia_tree");
    public static final ResourceKey<ConfiguredFeature<?, ?>> COMMON_TREE = FeatureUtils.createKey("common_tree");
    public static final ResourceKey<ConfiguredFeature<?, ?>> OAK_TREE = FeatureUtils.createKey("oak_tree");
    /**
     * Key names, not field names, are what data refers to; renaming a field is harmless, renaming
     * the string is not.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> FG_FEATURE = FeatureUtils.createKey("fg_feature");
    public static final ResourceKey<ConfiguredFeature<?, ?>> GEODE = FeatureUtils.createKey("geode");
    public static final ResourceKey<ConfiguredFeature<?, ?>> DRIPSTONE_CLUSTER = FeatureUtils.createKey("dripstone_cluster");
    public static final ResourceKey<ConfiguredFeature<?, ?>> LARGE_DRIPSTONE = FeatureUtils.createKey("large_dripstone");
    public static final ResourceKey<ConfiguredFeature<?, ?>> POINTED_DRIPSTONE = FeatureUtils.createKey("pointed_dripstone");

    // Datagen entry point (WorldGenDataProvider). The configurations behind these keys are not in the
    // tree; nothing is registered until they are known.
    public static void bootstrap(BootstrapContext<ConfiguredFeature<?, ?>> context) {
    }
}

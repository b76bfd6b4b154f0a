/*
 * Declares configured vegetation features as static holders, each built by
 * ModConfiguredFeatures.register from a name, a feature type and a configuration. Three
 * single-block entries each place one state of one block. Six patch entries spread a block around:
 * three go through grassPatch with 32 tries, and three go through a FeatureUtils helper with no
 * try count given here. A final entry configures the custom exotel seagrass feature. All holders
 * are built in declaration order during static initialization, on first use of the class, so every
 * ModBlocks and Modfeatures entry read here must be available by then.
 */
package net.dorrotix.betterminecraft.data.worldgen.features;

import net.dorrotix.betterminecraft.block.ModBlocks;
import net.dorrotix.betterminecraft.world.gen.ModConfiguredFeatures;
import net.dorrotix.betterminecraft.world.gen.Modfeatures;
import net.minecraft.core.Holder;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.ProbabilityFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

public class ModVegetationFeatures {
    /**
     * Wraps a single BLOGRE_GRASS state in a simple-block configuration, so the feature places
     * exactly that one state; the orange and flonre entries below follow the same pattern.
     */
    public static final Holder<ConfiguredFeature<SimpleBlockConfiguration, ?>> SINGLE_PIECE_OF_BLOGRE_GRASS =
            ModConfiguredFeatures
                    .register("single_piece_of_blogre_grass", Feature.f_65741_,
                            new SimpleBlockConfiguration(BlockStateProvider.m_191384_(
                                    ((Block) ModBlocks.BLOGRE_GRASS.get()).m_49966_())));
    public static final Holder<ConfiguredFeature<SimpleBlockConfiguration, ?>> SINGLE_PIECE_OF_ORANGE_GRASS =
            ModConfiguredFeatures
                    .register("single_piece_of_orange_grass", Feature.f_65741_,
                            new SimpleBlockConfiguration(BlockStateProvider.m_191384_(
                                    ((Block) ModBlocks.ORANGE_GRASS.get()).m_49966_())));
    public static final Holder<ConfiguredFeature<SimpleBlockConfiguration, ?>> SINGLE_PIECE_OF_FLONRE_GRASS =
            ModConfiguredFeatures
                    .register("single_piece_of_flonre_grass", Feature.f_65741_,
                            new SimpleBlockConfiguration(BlockStateProvider.m_191384_(
                                    ((Block) ModBlocks.FLONRE_GRASS.get()).m_49966_())));

    /*
	 *
	 * Patches
	 *
	 */
    public static final Holder<ConfiguredFeature<RandomPatchConfiguration, ?>> PATCH_BLOGRE_GRASS =
            ModConfiguredFeatures
                    .register("patch_blogre_grass", Feature.f_65763_,
                            grassPatch(BlockStateProvider.m_191382_(
                                    (Block) ModBlocks.BLOGRE_GRASS.get()), 32));
    /**
     * Unlike the grass patches, the flower, tall grass and plant patches hand the single-block
     * feature straight to a FeatureUtils helper. Their try count is whatever that helper applies,
     * not the 32 passed through grassPatch.
     */
    public static final Holder<ConfiguredFeature<RandomPatchConfiguration, ?>> PATCH_BLOGRE_FLOWER =
            ModConfiguredFeatures
                    .register("patch_blogre_flower", Feature.f_65763_, FeatureUtils.m_206473_(Feature.f_65741_,
                            new SimpleBlockConfiguration(BlockStateProvider.m_191382_(
                                    (Block) ModBlocks.BLOGRE_FLOWER.get()))));
    /**
     * Registered as patch_redigre_grass, but it fills the patch with ORANGE_GRASS, the same block
     * used by SINGLE_PIECE_OF_ORANGE_GRASS.
     */
    public static final Holder<ConfiguredFeature<RandomPatchConfiguration, ?>> PATCH_REDIGRE_GRASS =
            ModConfiguredFeatures
                    .register("patch_redigre_grass", Feature.f_65763_,
                            grassPatch(BlockStateProvider.m_191382_(
                                    (Block) ModBlocks.ORANGE_GRASS.get()), 32));
    /**
     * Uses TALL_REDIGRE_GRASS, a block no single-piece entry here covers.
     */
    public static final Holder<ConfiguredFeature<RandomPatchConfiguration, ?>> PATCH_TALL_REDIGRE_GRASS =
            ModConfiguredFeatures
                    .register("patch_tall_redigre_grass", Feature.f_65763_, FeatureUtils.m_206473_(Feature.f_65741_,
                            new SimpleBlockConfiguration(BlockStateProvider.m_191382_(
                                    (Block) ModBlocks.TALL_REDIGRE_GRASS.get()))));
    public static final Holder<ConfiguredFeature<RandomPatchConfiguration, ?>> PATCH_FLONRE_GRASS =
            ModConfiguredFeatures
                    .register("patch_flonre_grass", Feature.f_65763_,
                            grassPatch(BlockStateProvider.m_191382_(
                                    (Block) ModBlocks.FLONRE_GRASS.get()), 32));
    public static final Holder<ConfiguredFeature<RandomPatchConfiguration, ?>> PATCH_FLONRE_PLANT =
            ModConfiguredFeatures
                    .register("patch_flonre_plant", Feature.f_65763_, FeatureUtils.m_206473_(Feature.f_65741_,
                            new SimpleBlockConfiguration(BlockStateProvider.m_191382_(
                                    (Block) ModBlocks.FLONRE_PLANT.get()))));

    /**
     * Builds a random-patch configuration that makes tries placement attempts. Each attempt places
     * the provider's block through a simple-block feature wrapped as a placed feature. Every
     * caller in this class passes 32.
     */
    private static RandomPatchConfiguration grassPatch(
            BlockStateProvider provider, int tries) {
        return FeatureUtils.m_206470_(tries,
                PlacementUtils.m_206495_(Feature.f_65741_,
                        new SimpleBlockConfiguration(provider)));
    }

    /**
     * The cast requires the object registered as EXOTEL_SEAGRASS to be an ExotelSeagrassFeature;
     * otherwise a ClassCastException aborts this class's static initialization. The value 0.3F
     * goes to that feature as its probability setting.
     */
    public static final Holder<ConfiguredFeature<ProbabilityFeatureConfiguration, ?>> MOD_SEAGRASS_SHORT =

            ModConfiguredFeatures
                    .register("mod_seagrass_short", (ExotelSeagrassFeature) Modfeatures.EXOTEL_SEAGRASS.get(),
                            new ProbabilityFeatureConfiguration(0.3F));
}

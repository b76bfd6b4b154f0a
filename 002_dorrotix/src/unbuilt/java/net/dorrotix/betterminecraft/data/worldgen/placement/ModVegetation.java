/*
 * Wraps the configured vegetation from ModVegetationFeatures into placed features, registering
 * each under a name with a fixed list of placement modifiers. The three bonemeal entries carry one
 * modifier each. Each of the six patch entries sets how many runs a chunk gets, moves each run to
 * a random column in the chunk, sets a height, and finally drops runs in a biome that does not use
 * the feature. Reading any field here first initializes ModVegetationFeatures, so its holders
 * exist before they are wrapped.
 */
package net.dorrotix.betterminecraft.data.worldgen.placement;

import net.dorrotix.betterminecraft.data.worldgen.features.ModVegetationFeatures;
import net.minecraft.core.Holder;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.NoiseThresholdCountPlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RarityFilter;

public class ModVegetation {
    /**
     * Each bonemeal entry pairs a single-piece feature with the same one modifier and no count,
     * spread or biome check.
     */
    public static final Holder<PlacedFeature> BLOGRE_GRASS_BONEMEAL = PlacementUtils
            .m_206513_("blogre_grass_bonemeal",
                    ModVegetationFeatures.SINGLE_PIECE_OF_BLOGRE_GRASS,
                    new PlacementModifier[]{PlacementUtils.m_206517_()});
    public static final Holder<PlacedFeature> ORANGE_GRASS_BONEMEAL = PlacementUtils
            .m_206513_("orange_grass_bonemeal",
                    ModVegetationFeatures.SINGLE_PIECE_OF_ORANGE_GRASS,
                    new PlacementModifier[]{PlacementUtils.m_206517_()});
    public static final Holder<PlacedFeature> FLONRE_GRASS_BONEMEAL = PlacementUtils
            .m_206513_("flonre_grass_bonemeal",
                    ModVegetationFeatures.SINGLE_PIECE_OF_FLONRE_GRASS,
                    new PlacementModifier[]{PlacementUtils.m_206517_()});
    /**
     * The noise-threshold count gives 5 runs per chunk where the noise is below -0.8 and 10
     * elsewhere. The grass patches therefore grow thinner in low-noise areas. They also use a
     * different PlacementUtils height field than the flower and plant patches.
     */
    public static final Holder<PlacedFeature> PATCH_BLOGRE_GRASS_B = PlacementUtils
            .m_206513_("patch_blogre_grass_b",
                    ModVegetationFeatures.PATCH_BLOGRE_GRASS, NoiseThresholdCountPlacement.m_191756_(-0.8D, 5, 10),
                    InSquarePlacement.m_191715_(),
                    PlacementUtils.f_195354_,
                    BiomeFilter.m_191561_());
    /**
     * RarityFilter with 5 keeps a chunk's single run about one time in five, so these patches are
     * far sparser than the grass patches' 5 to 10 runs.
     */
    public static final Holder<PlacedFeature> PATCH_BLOGRE_FLOWER = PlacementUtils
            .m_206513_("patch_blogre_flower",
                    ModVegetationFeatures.PATCH_BLOGRE_FLOWER, RarityFilter.m_191900_(5),
                    InSquarePlacement.m_191715_(),
                    PlacementUtils.f_195352_, BiomeFilter.m_191561_());
    /**
     * Wraps PATCH_REDIGRE_GRASS, which places ORANGE_GRASS blocks.
     */
    public static final Holder<PlacedFeature> PATCH_REDIGRE_GRASS_B = PlacementUtils
            .m_206513_("patch_redigre_grass_b",
                    ModVegetationFeatures.PATCH_REDIGRE_GRASS, NoiseThresholdCountPlacement.m_191756_(-0.8D, 5, 10),
                    InSquarePlacement.m_191715_(),
                    PlacementUtils.f_195354_,
                    BiomeFilter.m_191561_());
    /**
     * Registered under the name patch_tall_redigre_flower, which does not match the field name, so
     * lookups by name must use that string.
     */
    public static final Holder<PlacedFeature> PATCH_TALL_REDIGRE_GRASS = PlacementUtils
            .m_206513_("patch_tall_redigre_flower",
                    ModVegetationFeatures.PATCH_TALL_REDIGRE_GRASS, RarityFilter.m_191900_(5),
                    InSquarePlacement.m_191715_(),
                    PlacementUtils.f_195352_, BiomeFilter.m_191561_());
    public static final Holder<PlacedFeature> PATCH_FLONRE_GRASS_B = PlacementUtils
            .m_206513_("patch_flonre_grass_b",
                    ModVegetationFeatures.PATCH_FLONRE_GRASS, NoiseThresholdCountPlacement.m_191756_(-0.8D, 5, 10),
                    InSquarePlacement.m_191715_(),
                    PlacementUtils.f_195354_,
                    BiomeFilter.m_191561_());
    /**
     * Same rarity, spread, height and biome modifiers as the other two sparse patches; only the
     * wrapped FLONRE_PLANT feature differs.
     */
    public static final Holder<PlacedFeature> PATCH_FLONRE_PLANT = PlacementUtils
            .m_206513_("patch_flonre_plant",
                    ModVegetationFeatures.PATCH_FLONRE_PLANT, RarityFilter.m_191900_(5),
                    InSquarePlacement.m_191715_(),
                    PlacementUtils.f_195352_, BiomeFilter.m_191561_());
}

/*
 * Builds the surface-rule tree for a custom dimension from vanilla blocks and biomes and ModBlocks
 * and ModBiomes entries. Static RuleSource fields wrap one block each through makeStateRule.
 * exotelLike composes those fields with height, water, noise and biome conditions into shared
 * sub-trees (stoneBiomes, underFloorRules, floorRules) and a main surfaceRules tree. It then puts
 * optional bedrock layers, the main tree and a frost magma layer into one list. overworld() fixes
 * the three flags of exotelLike, and air() returns the shared AIR rule; no mutable state is kept,
 * so each call builds a fresh tree around the same static block rules.
 */
package net.dorrotix.better_minecraft.world.dimension;

import com.google.common.collect.ImmutableList;

import net.dorrotix.better_minecraft.block.ModBlocks;
import net.dorrotix.better_minecraft.world.biome.ModBiomes;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Noises;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.VerticalAnchor;

/**
 * Holds only static members; callers reach it through overworld(), exotelLike or air() and never
 * need an instance.
 */
public class ExotelSurfaceRuleData {
    /**
     * Each block rule is built once when the class is initialized, and every later call to
     * exotelLike reuses these same objects.
     */
    private static final SurfaceRules.RuleSource AIR = makeStateRule(Blocks.f_50016_);
    private static final SurfaceRules.RuleSource BEDROCK = makeStateRule(Blocks.f_50752_);
    private static final SurfaceRules.RuleSource WHITE_TERRACOTTA = makeStateRule(Blocks.f_50287_);
    private static final SurfaceRules.RuleSource ORANGE_TERRACOTTA = makeStateRule(Blocks.f_50288_);
    private static final SurfaceRules.RuleSource TERRACOTTA = makeStateRule(Blocks.f_50352_);
    private static final SurfaceRules.RuleSource RED_SAND = makeStateRule(Blocks.f_49993_);
    private static final SurfaceRules.RuleSource RED_SANDSTONE = makeStateRule(Blocks.f_50394_);
    /**
     * The ModBlocks entries are read through get() during class initialization, so the block each
     * one returns at that moment is fixed into the rule for the life of the class.
     */
    private static final SurfaceRules.RuleSource BLUE_STONE = makeStateRule(ModBlocks.BLUE_STONE.get());
    private static final SurfaceRules.RuleSource FROST_MAGMA_BLOCK = makeStateRule(ModBlocks.FROST_MAGMA_BLOCK.get());
    private static final SurfaceRules.RuleSource EXOTEL_DIRT = makeStateRule(ModBlocks.EXOTEL_DIRT.get());
    private static final SurfaceRules.RuleSource PODZOL = makeStateRule(Blocks.f_50599_);
    private static final SurfaceRules.RuleSource COARSE_DIRT = makeStateRule(Blocks.f_50546_);
    private static final SurfaceRules.RuleSource MYCELIUM = makeStateRule(Blocks.f_50195_);
    private static final SurfaceRules.RuleSource CALCITE = makeStateRule(Blocks.f_152497_);
    private static final SurfaceRules.RuleSource SHADOW_SAND = makeStateRule(ModBlocks.SHADOW_SAND.get());
    private static final SurfaceRules.RuleSource SHADOW_SANDSTONE = makeStateRule(ModBlocks.SHADOW_SANDSTONE.get());
    private static final SurfaceRules.RuleSource PACKED_ICE = makeStateRule(Blocks.f_50354_);
    private static final SurfaceRules.RuleSource SNOW_BLOCK = makeStateRule(Blocks.f_50127_);
    private static final SurfaceRules.RuleSource MUD = makeStateRule(Blocks.f_220864_);
    private static final SurfaceRules.RuleSource POWDER_SNOW = makeStateRule(Blocks.f_152499_);
    private static final SurfaceRules.RuleSource ICE = makeStateRule(Blocks.f_50126_);
    /**
     * DARK_WATER is used both for the puddle bands in the main tree and for the hole branches
     * under frozenOceans.
     */
    private static final SurfaceRules.RuleSource DARK_WATER =  makeStateRule(ModBlocks.DARK_WATER.get());
    private static final SurfaceRules.RuleSource LAVA = makeStateRule(Blocks.f_49991_);
    private static final SurfaceRules.RuleSource NETHERRACK = makeStateRule(Blocks.f_50134_);
    private static final SurfaceRules.RuleSource SOUL_SAND = makeStateRule(Blocks.f_50135_);
    private static final SurfaceRules.RuleSource SOUL_SOIL = makeStateRule(Blocks.f_50136_);
    private static final SurfaceRules.RuleSource BASALT = makeStateRule(Blocks.f_50137_);
    private static final SurfaceRules.RuleSource BLACKSTONE = makeStateRule(Blocks.f_50730_);
    private static final SurfaceRules.RuleSource WARPED_WART_BLOCK = makeStateRule(Blocks.f_50692_);
    private static final SurfaceRules.RuleSource WARPED_NYLIUM = makeStateRule(Blocks.f_50690_);
    private static final SurfaceRules.RuleSource NETHER_WART_BLOCK = makeStateRule(Blocks.f_50451_);
    private static final SurfaceRules.RuleSource CRIMSON_NYLIUM = makeStateRule(Blocks.f_50699_);
    private static final SurfaceRules.RuleSource ENDSTONE = makeStateRule(Blocks.f_50259_);
    private static final SurfaceRules.RuleSource BLOGRE_GRASS = makeStateRule(ModBlocks.EXOTEL_GRASS_BLUE.get());
    private static final SurfaceRules.RuleSource REDIGRE_GRASS = makeStateRule(ModBlocks.EXOTEL_GRASS_ORANGE.get());
    private static final SurfaceRules.RuleSource FLONRE_GRASS = makeStateRule(ModBlocks.EXOTEL_GRASS_PURPLE.get());
    private static final SurfaceRules.RuleSource ALPHA_GRASS = makeStateRule(ModBlocks.ALFA_GRASS_BLOCK.get());


    /**
     * Turns a block into a rule by passing the value of block.m_49966_() to
     * SurfaceRules.m_189390_; every static field above goes through this one helper, so changing
     * it changes all of them.
     */
    private static SurfaceRules.RuleSource makeStateRule(Block block) {
        return SurfaceRules.m_189390_(block.m_49966_());
    }

    /**
     * Preset with the preliminary-surface wrapper and the bedrock floor on and the bedrock roof
     * off; see exotelLike for what each flag adds to the final list.
     */
    public static SurfaceRules.RuleSource overworld() {
        return exotelLike(true, false, true);
    }


    /**
     * abovePreliminarySurface chooses whether the main tree is wrapped in the extra m_189425_
     * condition, and bedrockRoof and bedrockFloor each add one entry ahead of it. All conditions
     * and sub-trees are locals, so nothing carries over between calls.
     */
    public static SurfaceRules.RuleSource exotelLike(boolean abovePreliminarySurface, boolean bedrockRoof, boolean bedrockFloor) {
        // Height conditions are built once and reused across the branches below; aboveY97 passes 2
        // as its second argument while the other m_189400_ checks pass 0, and the two start checks
        // pass -1 and 1.
        SurfaceRules.ConditionSource aboveY97 = SurfaceRules.m_189400_(VerticalAnchor.m_158922_(97), 2);
        SurfaceRules.ConditionSource aboveY256 = SurfaceRules.m_189400_(VerticalAnchor.m_158922_(256), 0);
        SurfaceRules.ConditionSource startAboveY63 = SurfaceRules.m_189422_(VerticalAnchor.m_158922_(63), -1);
        SurfaceRules.ConditionSource startAboveY74 = SurfaceRules.m_189422_(VerticalAnchor.m_158922_(74), 1);
        SurfaceRules.ConditionSource aboveY60 = SurfaceRules.m_189400_(VerticalAnchor.m_158922_(60), 0);
        SurfaceRules.ConditionSource aboveY62 = SurfaceRules.m_189400_(VerticalAnchor.m_158922_(62), 0);
        SurfaceRules.ConditionSource aboveY63 = SurfaceRules.m_189400_(VerticalAnchor.m_158922_(63), 0);
        // Three water conditions with different offset pairs: (-1, 0), (0, 0), and (-6, -1) on a
        // separate factory. waterCheck gates MUD, POWDER_SNOW and SNOW_BLOCK, waterCheckBelow
        // gates the whole red-sand and floorRules branches, and deepWaterCheck gates
        // WHITE_TERRACOTTA and the under-floor block.
        SurfaceRules.ConditionSource waterCheckBelow = SurfaceRules.m_189382_(-1, 0);
        SurfaceRules.ConditionSource waterCheck = SurfaceRules.m_189382_(0, 0);
        SurfaceRules.ConditionSource deepWaterCheck = SurfaceRules.m_189419_(-6, -1);
        SurfaceRules.ConditionSource hole = SurfaceRules.m_189418_();
        // Used only together with hole. Under waterCheckBelow it leads to AIR, ICE or DARK_WATER;
        // inside deepWaterCheck it leads to DARK_WATER alone.
        SurfaceRules.ConditionSource frozenOceans = SurfaceRules.m_189416_(Biomes.f_48211_, Biomes.f_48172_);
        SurfaceRules.ConditionSource steep = SurfaceRules.m_189381_();

        // MUD is gated by waterCheck with EXOTEL_DIRT as the trailing entry. It is reused as the
        // tail of floorRules, of the f_186753_ branch above Y 97, and inside the f_186766_ floor
        // branch.
        SurfaceRules.RuleSource mudOrDirt = SurfaceRules.m_198272_(SurfaceRules.m_189394_(waterCheck, MUD), EXOTEL_DIRT);

        // shadowSand and stoneOrShadowSand share the f_189377_ gate and the SHADOW_SAND tail. They
        // differ only in the gated block, SHADOW_SANDSTONE versus BLUE_STONE, so swapping one for
        // the other changes only what lands under that gate.
        SurfaceRules.RuleSource shadowSand = SurfaceRules.m_198272_(SurfaceRules.m_189394_(SurfaceRules.f_189377_, SHADOW_SANDSTONE), SHADOW_SAND);
        SurfaceRules.RuleSource stoneOrShadowSand = SurfaceRules.m_198272_(SurfaceRules.m_189394_(SurfaceRules.f_189377_, BLUE_STONE), SHADOW_SAND);
        // Mixes two vanilla biomes with ModBiomes.SHADOW_BEACH. Both beaches and shadowDesert
        // reappear in the deepWaterCheck branch, each gating SHADOW_SANDSTONE behind its own depth
        // condition.
        SurfaceRules.ConditionSource beaches = SurfaceRules.m_189416_(Biomes.f_48166_, ModBiomes.SHADOW_BEACH, Biomes.f_48148_);
        SurfaceRules.ConditionSource shadowDesert = SurfaceRules.m_189416_(ModBiomes.SHADOW_DESERT);
        // Shared by underFloorRules and floorRules, so an edit here changes both layers. CALCITE
        // needs the narrow window -0.0125 to 0.0125 of one noise and stoneOrShadowSand the window
        // -0.05 to 0.05 of another, with BLUE_STONE outside each window. f_186765_ gets BLUE_STONE
        // only where surfaceNoiseAbove(1.0) holds, a threshold of 1/8.25, about 0.121.
        SurfaceRules.RuleSource stoneBiomes = SurfaceRules.m_198272_(
                SurfaceRules.m_189394_(SurfaceRules.m_189416_(Biomes.f_186759_), SurfaceRules.m_198272_(SurfaceRules.m_189394_(SurfaceRules.m_189412_(Noises.f_189266_, -0.0125D, 0.0125D), CALCITE), BLUE_STONE)),
                SurfaceRules.m_189394_(SurfaceRules.m_189416_(Biomes.f_186760_), SurfaceRules.m_198272_(SurfaceRules.m_189394_(SurfaceRules.m_189412_(Noises.f_189267_, -0.05D, 0.05D), stoneOrShadowSand), BLUE_STONE)),
                SurfaceRules.m_189394_(SurfaceRules.m_189416_(Biomes.f_186765_), SurfaceRules.m_189394_(surfaceNoiseAbove(1.0D), BLUE_STONE)),
                SurfaceRules.m_189394_(beaches, shadowSand),
                SurfaceRules.m_189394_(shadowDesert, shadowSand),
                SurfaceRules.m_189394_(SurfaceRules.m_189416_(Biomes.f_151784_), BLUE_STONE)
        );
        // Both use the same noise and the same waterCheck gate, but the narrow window spans 0.13
        // (0.45 to 0.58) and the wide one 0.25 (0.35 to 0.6). underFloorRules takes the narrow one
        // and floorRules the wide one; a value such as 0.5 passes both.
        SurfaceRules.RuleSource powderSnowNarrow = SurfaceRules.m_189394_(SurfaceRules.m_189412_(Noises.f_189268_, 0.45D, 0.58D), SurfaceRules.m_189394_(waterCheck, POWDER_SNOW));
        SurfaceRules.RuleSource powderSnowWide = SurfaceRules.m_189394_(SurfaceRules.m_189412_(Noises.f_189268_, 0.35D, 0.6D), SurfaceRules.m_189394_(waterCheck, POWDER_SNOW));

        // The f_186757_ entries use noise windows that contain their floorRules twins (-0.5 to 0.2
        // against 0.0 to 0.2 for PACKED_ICE, -0.0625 to 0.025 against 0.0 to 0.025 for ICE). So
        // any value that picks those blocks on the floor also picks them here. This layer ends
        // with bare EXOTEL_DIRT rather than mudOrDirt and has no mod grass biomes.
        SurfaceRules.RuleSource underFloorRules = SurfaceRules.m_198272_(
                SurfaceRules.m_189394_(SurfaceRules.m_189416_(Biomes.f_186757_), SurfaceRules.m_198272_(
                        SurfaceRules.m_189394_(steep, PACKED_ICE),
                        SurfaceRules.m_189394_(SurfaceRules.m_189412_(Noises.f_189270_, -0.5D, 0.2D), PACKED_ICE),
                        SurfaceRules.m_189394_(SurfaceRules.m_189412_(Noises.f_189271_, -0.0625D, 0.025D), ICE),
                        SurfaceRules.m_189394_(waterCheck, SNOW_BLOCK)
                )),
                SurfaceRules.m_189394_(SurfaceRules.m_189416_(Biomes.f_186756_), SurfaceRules.m_198272_(SurfaceRules.m_189394_(steep, BLUE_STONE), powderSnowNarrow, SurfaceRules.m_189394_(waterCheck, SNOW_BLOCK))),
                SurfaceRules.m_189394_(SurfaceRules.m_189416_(Biomes.f_186758_), BLUE_STONE),
                SurfaceRules.m_189394_(SurfaceRules.m_189416_(Biomes.f_186755_), SurfaceRules.m_198272_(powderSnowNarrow, EXOTEL_DIRT)),
                stoneBiomes,
                SurfaceRules.m_189394_(SurfaceRules.m_189416_(Biomes.f_186768_), SurfaceRules.m_189394_(surfaceNoiseAbove(1.75D), BLUE_STONE)),
                SurfaceRules.m_189394_(SurfaceRules.m_189416_(Biomes.f_186766_), SurfaceRules.m_198272_(
                        SurfaceRules.m_189394_(surfaceNoiseAbove(2D), stoneOrShadowSand),
                        SurfaceRules.m_189394_(surfaceNoiseAbove(1D), BLUE_STONE),
                        SurfaceRules.m_189394_(surfaceNoiseAbove(-1D), EXOTEL_DIRT),
                        stoneOrShadowSand
                )),

                SurfaceRules.m_189394_(SurfaceRules.m_189416_(ModBiomes.FIRSUN_SWAMP), MUD),
                EXOTEL_DIRT
        );

        // Floor layer, read top to bottom. In f_186766_, surfaceNoiseAbove thresholds of 2 (about
        // 0.242), 1 (about 0.121) and -1 (about -0.121) pick stoneOrShadowSand, BLUE_STONE and
        // mudOrDirt. A noise value of 0.15 is below 0.242 but above 0.121, so it lands on
        // BLUE_STONE. The mod biomes each map to one fixed grass or soil block, and mudOrDirt
        // closes the list.
        SurfaceRules.RuleSource floorRules = SurfaceRules.m_198272_(
                SurfaceRules.m_189394_(SurfaceRules.m_189416_(Biomes.f_186757_), SurfaceRules.m_198272_(
                        SurfaceRules.m_189394_(steep, PACKED_ICE),
                        SurfaceRules.m_189394_(SurfaceRules.m_189412_(Noises.f_189270_, 0.0D, 0.2D), PACKED_ICE),
                        SurfaceRules.m_189394_(SurfaceRules.m_189412_(Noises.f_189271_, 0.0D, 0.025D), ICE),
                        SurfaceRules.m_189394_(waterCheck, SNOW_BLOCK)
                )),
                SurfaceRules.m_189394_(SurfaceRules.m_189416_(Biomes.f_186756_), SurfaceRules.m_198272_(SurfaceRules.m_189394_(steep, BLUE_STONE), powderSnowWide, SurfaceRules.m_189394_(waterCheck, SNOW_BLOCK))),
                SurfaceRules.m_189394_(SurfaceRules.m_189416_(Biomes.f_186758_), SurfaceRules.m_198272_(SurfaceRules.m_189394_(steep, BLUE_STONE), SurfaceRules.m_189394_(waterCheck, SNOW_BLOCK))),
                SurfaceRules.m_189394_(SurfaceRules.m_189416_(Biomes.f_186755_), SurfaceRules.m_198272_(powderSnowWide, SurfaceRules.m_189394_(waterCheck, SNOW_BLOCK))),

                stoneBiomes,
                SurfaceRules.m_189394_(SurfaceRules.m_189416_(Biomes.f_186768_), SurfaceRules.m_198272_(SurfaceRules.m_189394_(surfaceNoiseAbove(1.75D), BLUE_STONE), SurfaceRules.m_189394_(surfaceNoiseAbove(-0.5D), COARSE_DIRT))),
                SurfaceRules.m_189394_(SurfaceRules.m_189416_(Biomes.f_186766_), SurfaceRules.m_198272_(
                        SurfaceRules.m_189394_(surfaceNoiseAbove(2D), stoneOrShadowSand),
                        SurfaceRules.m_189394_(surfaceNoiseAbove(1D), BLUE_STONE),
                        SurfaceRules.m_189394_(surfaceNoiseAbove(-1D), mudOrDirt),
                        stoneOrShadowSand
                )),
                SurfaceRules.m_189394_(SurfaceRules.m_189416_(Biomes.f_186763_, Biomes.f_186764_), SurfaceRules.m_198272_(SurfaceRules.m_189394_(surfaceNoiseAbove(1.75D), COARSE_DIRT), SurfaceRules.m_189394_(surfaceNoiseAbove(-0.95D), PODZOL))),
                SurfaceRules.m_189394_(SurfaceRules.m_189416_(Biomes.f_48182_), SurfaceRules.m_189394_(waterCheck, SNOW_BLOCK)),

                SurfaceRules.m_189394_(SurfaceRules.m_189416_(ModBiomes.FIRSUN_SWAMP), MUD),
                SurfaceRules.m_189394_(SurfaceRules.m_189416_(ModBiomes.BLOGRE_FOREST), BLOGRE_GRASS),
                SurfaceRules.m_189394_(SurfaceRules.m_189416_(ModBiomes.BLOGRE_PLAINS), BLOGRE_GRASS),
                SurfaceRules.m_189394_(SurfaceRules.m_189416_(ModBiomes.REDIGRE_SAVANNA), REDIGRE_GRASS),
                SurfaceRules.m_189394_(SurfaceRules.m_189416_(ModBiomes.FLONRE_FOREST), FLONRE_GRASS),
                SurfaceRules.m_189394_(SurfaceRules.m_189416_(ModBiomes.STALK_PLAINS), SOUL_SOIL),
                SurfaceRules.m_189394_(SurfaceRules.m_189416_(ModBiomes.ALPHA_LAND), ALPHA_GRASS),
                SurfaceRules.m_189394_(SurfaceRules.m_189416_(Biomes.f_48215_), MYCELIUM),
                mudOrDirt
        );

        // Three separate bands of the surface noise
        SurfaceRules.ConditionSource noiseBandLow = SurfaceRules.m_189412_(Noises.f_189256_, -0.909D, -0.5454D);
        // The middle band is centred on zero and the low and high bands mirror each other around
        // it. The same three conditions give the COARSE_DIRT stripes above Y 97 and the TERRACOTTA
        // stripes above startAboveY74.
        SurfaceRules.ConditionSource noiseBandMiddle = SurfaceRules.m_189412_(Noises.f_189256_, -0.1818D, 0.1818D);
        SurfaceRules.ConditionSource noiseBandHigh = SurfaceRules.m_189412_(Noises.f_189256_, 0.5454D, 0.909D);
        // The f_186753_ floor branch comes first and is gated by aboveY97, so lower f_186753_
        // floor positions reach the later branch that lists f_186753_ again. The two puddle bands
        // differ only in their low bound: Y 62 for f_48207_ and Y 60 for FIRSUN_SWAMP. Both are
        // capped by negating aboveY63 and need the f_189265_ noise to reach 0.0. The last floor
        // branch gives BLUE_STONE, shadowSand or stoneOrShadowSand.
        SurfaceRules.RuleSource surfaceRules = SurfaceRules.m_198272_(
                SurfaceRules.m_189394_(SurfaceRules.f_189375_,
                        SurfaceRules.m_198272_(
                                SurfaceRules.m_189394_(SurfaceRules.m_189416_(Biomes.f_186753_),
                                        SurfaceRules.m_189394_(aboveY97,
                                                SurfaceRules.m_198272_(
                                                        SurfaceRules.m_189394_(noiseBandLow, COARSE_DIRT),
                                                        SurfaceRules.m_189394_(noiseBandMiddle, COARSE_DIRT),
                                                        SurfaceRules.m_189394_(noiseBandHigh, COARSE_DIRT),
                                                        mudOrDirt
                                                )
                                        )
                                ),
                                // Dark water puddles between the two heights
                                SurfaceRules.m_189394_(SurfaceRules.m_189416_(Biomes.f_48207_), SurfaceRules.m_189394_(aboveY62, SurfaceRules.m_189394_(SurfaceRules.m_189392_(aboveY63), SurfaceRules.m_189394_(SurfaceRules.m_189409_(Noises.f_189265_, 0.0D), DARK_WATER)))),
                                SurfaceRules.m_189394_(SurfaceRules.m_189416_(ModBiomes.FIRSUN_SWAMP), SurfaceRules.m_189394_(aboveY60, SurfaceRules.m_189394_(SurfaceRules.m_189392_(aboveY63), SurfaceRules.m_189394_(SurfaceRules.m_189409_(Noises.f_189265_, 0.0D), DARK_WATER))))
                        )
                ),
                SurfaceRules.m_189394_(SurfaceRules.m_189416_(Biomes.f_48159_, Biomes.f_48194_, Biomes.f_186753_),
                        SurfaceRules.m_198272_(
                                SurfaceRules.m_189394_(SurfaceRules.f_189375_,
                                        SurfaceRules.m_198272_(
                                                SurfaceRules.m_189394_(aboveY256, ORANGE_TERRACOTTA),
                                                SurfaceRules.m_189394_(startAboveY74, SurfaceRules.m_198272_(
                                                        SurfaceRules.m_189394_(noiseBandLow, TERRACOTTA),
                                                        SurfaceRules.m_189394_(noiseBandMiddle, TERRACOTTA),
                                                        SurfaceRules.m_189394_(noiseBandHigh, TERRACOTTA),
                                                        SurfaceRules.m_189427_()
                                                )),
                                                SurfaceRules.m_189394_(waterCheckBelow, SurfaceRules.m_198272_(SurfaceRules.m_189394_(SurfaceRules.f_189377_, RED_SANDSTONE), RED_SAND)),
                                                SurfaceRules.m_189394_(SurfaceRules.m_189392_(hole), ORANGE_TERRACOTTA),
                                                SurfaceRules.m_189394_(deepWaterCheck, WHITE_TERRACOTTA),
                                                stoneOrShadowSand
                                        )
                                ),
                                SurfaceRules.m_189394_(startAboveY63, SurfaceRules.m_198272_(
                                        SurfaceRules.m_189394_(aboveY63, SurfaceRules.m_189394_(SurfaceRules.m_189392_(startAboveY74), ORANGE_TERRACOTTA)),
                                        SurfaceRules.m_189427_()
                                )),
                                SurfaceRules.m_189394_(SurfaceRules.f_189376_, SurfaceRules.m_189394_(deepWaterCheck, WHITE_TERRACOTTA))
                        )
                ),
                SurfaceRules.m_189394_(SurfaceRules.f_189375_,
                        SurfaceRules.m_189394_(waterCheckBelow,
                                SurfaceRules.m_198272_(
                                        SurfaceRules.m_189394_(frozenOceans, SurfaceRules.m_189394_(hole, SurfaceRules.m_198272_(
                                                SurfaceRules.m_189394_(waterCheck, AIR),
                                                SurfaceRules.m_189394_(SurfaceRules.m_189426_(), ICE),
                                                DARK_WATER
                                        ))),
                                        floorRules
                                )
                        )
                ),
                SurfaceRules.m_189394_(deepWaterCheck,
                        SurfaceRules.m_198272_(
                                SurfaceRules.m_189394_(SurfaceRules.f_189375_, SurfaceRules.m_189394_(frozenOceans, SurfaceRules.m_189394_(hole, DARK_WATER))),
                                SurfaceRules.m_189394_(SurfaceRules.f_189376_, underFloorRules),
                                SurfaceRules.m_189394_(beaches, SurfaceRules.m_189394_(SurfaceRules.f_202169_, SHADOW_SANDSTONE)),
                                SurfaceRules.m_189394_(shadowDesert, SurfaceRules.m_189394_(SurfaceRules.f_202170_, SHADOW_SANDSTONE))
                        )
                ),
                SurfaceRules.m_189394_(SurfaceRules.f_189375_,
                        SurfaceRules.m_198272_(
                                SurfaceRules.m_189394_(SurfaceRules.m_189416_(Biomes.f_186757_, Biomes.f_186758_), BLUE_STONE),
                                SurfaceRules.m_189394_(SurfaceRules.m_189416_(Biomes.f_48166_, Biomes.f_48167_, Biomes.f_48170_), shadowSand),
                                stoneOrShadowSand
                        )
                )
        );
        // Final list order: optional roof, optional floor, the main tree (wrapped or not), then
        // the frost magma layer, which is added whatever the flags are.
        ImmutableList.Builder<SurfaceRules.RuleSource> builder = ImmutableList.builder();
        // The roof entry negates the "bedrock_roof" gradient between m_158935_(5) and m_158929_(),
        // so BEDROCK is gated on that condition failing.
        if (bedrockRoof) {
            builder.add(SurfaceRules.m_189394_(SurfaceRules.m_189392_(SurfaceRules.m_189403_("bedrock_roof", VerticalAnchor.m_158935_(5), VerticalAnchor.m_158929_())), BEDROCK));
        }

        // The floor gradient runs from m_158921_() to m_158930_(5) and, unlike the roof, is used
        // without negation.
        if (bedrockFloor) {
            builder.add(SurfaceRules.m_189394_(SurfaceRules.m_189403_("bedrock_floor", VerticalAnchor.m_158921_(), VerticalAnchor.m_158930_(5)), BEDROCK));
        }

        // Built on every call, even when abovePreliminarySurface is false and only the bare
        // surfaceRules is added.
        SurfaceRules.RuleSource aboveSurfaceRules = SurfaceRules.m_189394_(SurfaceRules.m_189425_(), surfaceRules);

        builder.add(abovePreliminarySurface ? aboveSurfaceRules : surfaceRules);
        // A gradient named "frost_magma_block" between anchors built with the same factory as the
        // named heights, at 0 and 8. As the last entry of the list, it follows the main tree.
        builder.add(SurfaceRules.m_189394_(SurfaceRules.m_189403_("frost_magma_block", VerticalAnchor.m_158922_(0), VerticalAnchor.m_158922_(8)), FROST_MAGMA_BLOCK));
        // The list is turned into a RuleSource array through Collection.toArray(IntFunction) so it
        // can be passed as the varargs of m_198272_; with both bedrock flags false the array still
        // holds two entries.
        return SurfaceRules.m_198272_(builder.build().toArray((size) -> {
            return new SurfaceRules.RuleSource[size];
        }));
    }


    /**
     * Returns the shared AIR rule built at class load, not a new rule per call.
     */
    public static SurfaceRules.RuleSource air() {
        return AIR;
    }

    /**
     * The lower bound is value divided by 8.25 and the upper bound is Double.MAX_VALUE. For
     * example, 1.75 gives about 0.212, -0.5 about -0.061 and -0.95 about -0.115.
     */
    private static SurfaceRules.ConditionSource surfaceNoiseAbove(double value) {
        return SurfaceRules.m_189412_(Noises.f_189256_, value / 8.25D, Double.MAX_VALUE);
    }


}

/*
 * Assembles one Minecraft surface rule tree that picks the block state placed at each position
 * during world generation, mixing vanilla blocks and biomes with ModBlocks and ModBiomes ones. The
 * static fields hold ready-made single-block rules, and createRules combines them with height,
 * water, noise and biome conditions into nested SurfaceRules.sequence lists, where the first entry
 * that yields a state wins and the later ones are skipped. The static initializer must fill the
 * strings array before createRules runs, because the gradient rules read their names from it. The
 * boolean flags choose the optional top and bottom bedrock layers and whether the biome tree is
 * gated by abovePreliminarySurface.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableList;

import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Noises;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.VerticalAnchor;

@Deprecated
public class SurfaceRuleProvider {
    /**
     * Each field below is a constant rule built once through blockRule, so it always places the
     * block's default state; createRules reuses these shared instances in many branches instead of
     * building new ones.
     */
    private static final SurfaceRules.RuleSource airRule = blockRule(Blocks.AIR);
    private static final SurfaceRules.RuleSource bedrockRule = blockRule(Blocks.BEDROCK);
    private static final SurfaceRules.RuleSource whiteTerracottaRule = blockRule(Blocks.WHITE_TERRACOTTA);
    private static final SurfaceRules.RuleSource orangeTerracottaRule = blockRule(Blocks.ORANGE_TERRACOTTA);
    private static final SurfaceRules.RuleSource terracottaRule = blockRule(Blocks.TERRACOTTA);
    private static final SurfaceRules.RuleSource redSandRule = blockRule(Blocks.RED_SAND);
    private static final SurfaceRules.RuleSource redSandstoneRule = blockRule(Blocks.RED_SANDSTONE);
    private static final SurfaceRules.RuleSource grassRule = blockRule(ModBlocks.GRASS_BLOCK);
    private static final SurfaceRules.RuleSource deepRule = blockRule(ModBlocks.DEEP_BLOCK);
    private static final SurfaceRules.RuleSource stoneSurfaceRule = blockRule(ModBlocks.STONE_SURFACE);
    private static final SurfaceRules.RuleSource podzolRule = blockRule(Blocks.PODZOL);
    private static final SurfaceRules.RuleSource coarseDirtRule = blockRule(Blocks.COARSE_DIRT);
    private static final SurfaceRules.RuleSource myceliumRule = blockRule(Blocks.MYCELIUM);
    private static final SurfaceRules.RuleSource calciteRule = blockRule(Blocks.CALCITE);
    private static final SurfaceRules.RuleSource deepStoneRule = blockRule(ModBlocks.DEEP_STONE);
    private static final SurfaceRules.RuleSource undergroundRule = blockRule(ModBlocks.UNDERGROUND_BLOCK);
    private static final SurfaceRules.RuleSource packedIceRule = blockRule(Blocks.PACKED_ICE);
    private static final SurfaceRules.RuleSource snowBlockRule = blockRule(Blocks.SNOW_BLOCK);
    private static final SurfaceRules.RuleSource mudRule = blockRule(Blocks.MUD);
    private static final SurfaceRules.RuleSource powderSnowRule = blockRule(Blocks.POWDER_SNOW);
    private static final SurfaceRules.RuleSource iceRule = blockRule(Blocks.ICE);
    private static final SurfaceRules.RuleSource swampRule = blockRule(ModBlocks.SWAMP_BLOCK);
    private static final SurfaceRules.RuleSource lavaRule = blockRule(Blocks.LAVA);
    private static final SurfaceRules.RuleSource netherrackRule = blockRule(Blocks.NETHERRACK);
    private static final SurfaceRules.RuleSource soulSandRule = blockRule(Blocks.SOUL_SAND);
    private static final SurfaceRules.RuleSource soulSoilRule = blockRule(Blocks.SOUL_SOIL);
    private static final SurfaceRules.RuleSource basaltRule = blockRule(Blocks.BASALT);
    private static final SurfaceRules.RuleSource blackstoneRule = blockRule(Blocks.BLACKSTONE);
    private static final SurfaceRules.RuleSource warpedWartRule = blockRule(Blocks.WARPED_WART_BLOCK);
    private static final SurfaceRules.RuleSource warpedNyliumRule = blockRule(Blocks.WARPED_NYLIUM);
    private static final SurfaceRules.RuleSource netherWartRule = blockRule(Blocks.NETHER_WART_BLOCK);
    private static final SurfaceRules.RuleSource crimsonNyliumRule = blockRule(Blocks.CRIMSON_NYLIUM);
    private static final SurfaceRules.RuleSource endStoneRule = blockRule(Blocks.END_STONE);
    private static final SurfaceRules.RuleSource frozenStoneRule = blockRule(ModBlocks.FROZEN_STONE);
    private static final SurfaceRules.RuleSource sandRule = blockRule(ModBlocks.SAND);
    private static final SurfaceRules.RuleSource graveRule = blockRule(ModBlocks.GRAVE_BLOCK);
    private static final SurfaceRules.RuleSource dirtRule = blockRule(ModBlocks.DIRT);
    /**
     * Holds three decoded names filled by initStrings during class initialization; index 0 names
     * the roof gradient, 1 the deep-layer gradient and 2 the floor bedrock gradient in
     * createRules.
     */
    private static String[] strings;

    // Per-character XOR decoding; the key depends on the position and the rotating encryptKey
    private static String decodeChars(char[] charArray, long personalKey, int encryptKey){
        // The starting key mixes a fixed constant with encryptKey, so the same input chars with a
        // different encryptKey give different output.
        int requiredKey = 0xD5189A1D ^ encryptKey;
        for(int index = 0; index < charArray.length; index++){
            // Every character's key depends on requiredKey from the previous character, so the
            // loop must run strictly from index 0 upward; reordering or skipping a character
            // changes all the characters after it.
            int mixed = requiredKey ^ (int) personalKey ^ ~index;
            int offset = encryptKey - index * charArray.length;
            requiredKey = index + (-(mixed ^ offset) * encryptKey & ~index);
            // The passed array is overwritten in place, and the returned String is built from that
            // altered array.
            charArray[index] = (char) (charArray[index] ^ requiredKey);
            // Only the low 8 bits of the index feed the rotation and the personalKey update, so
            // the shift amount stays between 0 and 255.
            int shift = index & 0xFF;
            encryptKey = Integer.rotateLeft(encryptKey, shift);
            personalKey ^= shift;
        }
        return new String(charArray);
    }
    static {
        // The array must exist before initStrings writes into it, and both must finish before
        // createRules reads strings[0] to strings[2].
        strings = new String[3];
        initStrings();
    }

    /**
     * Passes isFlat true, roof false and bedrock true, so the result holds the floor bedrock
     * gradient, the biome surface tree gated by abovePreliminarySurface, and the deep gradient,
     * with no roof layer.
     */
    public static SurfaceRules.RuleSource createDefaultRules() {
        return createRules(true, false, true);
    }

    /**
     * The result is built fresh on every call, and the order the parts are added sets their
     * priority: roof bedrock, then floor bedrock, then the biome surface tree, then the deep-block
     * gradient, with the first rule that yields a state deciding the block.
     */
    public static SurfaceRules.RuleSource createRules(boolean isFlat, boolean roof, boolean bedrock) {
        // The second argument of yBlockCheck scales the local surface depth added to the anchor,
        // so this check moves with terrain depth, while the checks passing 0 compare against the
        // fixed height only.
        SurfaceRules.ConditionSource aboveY97 = SurfaceRules.yBlockCheck(VerticalAnchor.absolute(97), 2);
        SurfaceRules.ConditionSource aboveY256 = SurfaceRules.yBlockCheck(VerticalAnchor.absolute(256), 0);
        // yStartCheck tests where the surface run starts rather than the current block, so
        // startAboveY63 with multiplier -1 and startAboveY74 with multiplier 1 shift their limits
        // in opposite directions with surface depth.
        SurfaceRules.ConditionSource startAboveY63 = SurfaceRules.yStartCheck(VerticalAnchor.absolute(63), -1);
        SurfaceRules.ConditionSource startAboveY74 = SurfaceRules.yStartCheck(VerticalAnchor.absolute(74), 1);
        SurfaceRules.ConditionSource aboveY60 = SurfaceRules.yBlockCheck(VerticalAnchor.absolute(60), 0);
        SurfaceRules.ConditionSource aboveY62 = SurfaceRules.yBlockCheck(VerticalAnchor.absolute(62), 0);
        SurfaceRules.ConditionSource aboveY63 = SurfaceRules.yBlockCheck(VerticalAnchor.absolute(63), 0);
        // The offset -1 also accepts blocks one below the fluid level, so aboveWaterMinusOne holds
        // in more places than aboveWater, which uses offset 0.
        SurfaceRules.ConditionSource aboveWaterMinusOne = SurfaceRules.waterBlockCheck(-1, 0);
        SurfaceRules.ConditionSource aboveWater = SurfaceRules.waterBlockCheck(0, 0);
        // Holds when the surface run starts no deeper than 6 blocks below water, with surface
        // depth scaled by -1, and it gates the whole under-floor branch of surfaceRule.
        SurfaceRules.ConditionSource startAboveDeepWater = SurfaceRules.waterStartCheck(-6, -1);
        SurfaceRules.ConditionSource noSurface = SurfaceRules.hole();
        SurfaceRules.ConditionSource biomeIsIcy = SurfaceRules.isBiome(Biomes.FROZEN_OCEAN, Biomes.DEEP_FROZEN_OCEAN);
        SurfaceRules.ConditionSource steep = SurfaceRules.steep();

        // Mud is placed only where aboveWater holds; otherwise the sequence falls through to the
        // stone surface block, so this rule always yields a state.
        SurfaceRules.RuleSource mudOrStoneSurface = SurfaceRules.sequence(SurfaceRules.ifTrue(aboveWater, mudRule), stoneSurfaceRule);
        // Both ceiling helpers place their first block only on a ceiling position and otherwise
        // fall back to deep stone, so they also always yield a state.
        SurfaceRules.RuleSource undergroundCeiling = SurfaceRules.sequence(SurfaceRules.ifTrue(SurfaceRules.ON_CEILING, undergroundRule), deepStoneRule);
        SurfaceRules.RuleSource grassCeiling = SurfaceRules.sequence(SurfaceRules.ifTrue(SurfaceRules.ON_CEILING, grassRule), deepStoneRule);

        SurfaceRules.ConditionSource biomeIsWarmy = SurfaceRules.isBiome(Biomes.WARM_OCEAN, Biomes.BEACH, Biomes.SNOWY_BEACH);
        SurfaceRules.ConditionSource isDesert = SurfaceRules.isBiome(Biomes.DESERT);

        // Shared by floorRule and underFloorRule, so a change here affects both layers. An entry
        // whose noise check fails yields nothing, letting the enclosing sequence go on to its
        // later biome entries.
        SurfaceRules.RuleSource stonyBiomes = SurfaceRules.sequence(
                SurfaceRules.ifTrue(SurfaceRules.isBiome(Biomes.STONY_PEAKS), SurfaceRules.sequence(
                        SurfaceRules.ifTrue(SurfaceRules.noiseCondition(Noises.CALCITE, -0.0125D, 0.0125D), calciteRule),
                        grassRule
                )),
                SurfaceRules.ifTrue(SurfaceRules.isBiome(Biomes.STONY_SHORE), SurfaceRules.sequence(
                        SurfaceRules.ifTrue(SurfaceRules.noiseCondition(Noises.GRAVEL, -0.05D, 0.05D), grassCeiling),
                        grassRule
                )),
                SurfaceRules.ifTrue(SurfaceRules.isBiome(Biomes.WINDSWEPT_HILLS),
                        SurfaceRules.ifTrue(surfaceNoiseCondition(1.0D), grassRule)),
                SurfaceRules.ifTrue(biomeIsWarmy, undergroundCeiling),
                SurfaceRules.ifTrue(isDesert, undergroundCeiling),
                SurfaceRules.ifTrue(SurfaceRules.isBiome(Biomes.DRIPSTONE_CAVES), grassRule)
        );

        // The narrow band 0.45 to 0.58 is used under the floor and the wider band 0.35 to 0.6 on
        // the floor, so powder snow patches are larger on the surface than below it.
        SurfaceRules.RuleSource powderSnowPatch = SurfaceRules.ifTrue(SurfaceRules.noiseCondition(Noises.POWDER_SNOW, 0.45D, 0.58D),
                SurfaceRules.ifTrue(aboveWater, powderSnowRule));
        SurfaceRules.RuleSource powderSnowPatchWide = SurfaceRules.ifTrue(SurfaceRules.noiseCondition(Noises.POWDER_SNOW, 0.35D, 0.6D),
                SurfaceRules.ifTrue(aboveWater, powderSnowRule));

        // Applies to UNDER_FLOOR positions near water start. Its frozen peaks noise bands are
        // wider than the floor version's, and it ends with a plain stone surface fallback, so
        // every biome not matched above still gets a block.
        SurfaceRules.RuleSource underFloorRule = SurfaceRules.sequence(
                SurfaceRules.ifTrue(SurfaceRules.isBiome(Biomes.FROZEN_PEAKS), SurfaceRules.sequence(
                        SurfaceRules.ifTrue(steep, packedIceRule),
                        SurfaceRules.ifTrue(SurfaceRules.noiseCondition(Noises.PACKED_ICE, -0.5D, 0.2D), packedIceRule),
                        SurfaceRules.ifTrue(SurfaceRules.noiseCondition(Noises.ICE, -0.0625D, 0.025D), iceRule),
                        SurfaceRules.ifTrue(aboveWater, snowBlockRule)
                )),
                SurfaceRules.ifTrue(SurfaceRules.isBiome(Biomes.SNOWY_SLOPES), SurfaceRules.sequence(
                        SurfaceRules.ifTrue(steep, grassRule),
                        powderSnowPatch,
                        SurfaceRules.ifTrue(aboveWater, snowBlockRule)
                )),
                SurfaceRules.ifTrue(SurfaceRules.isBiome(Biomes.JAGGED_PEAKS), grassRule),
                SurfaceRules.ifTrue(SurfaceRules.isBiome(Biomes.GROVE), SurfaceRules.sequence(powderSnowPatch, stoneSurfaceRule)),
                stonyBiomes,
                SurfaceRules.ifTrue(SurfaceRules.isBiome(Biomes.WINDSWEPT_SAVANNA),
                        SurfaceRules.ifTrue(surfaceNoiseCondition(1.75D), grassRule)),
                SurfaceRules.ifTrue(SurfaceRules.isBiome(Biomes.WINDSWEPT_GRAVELLY_HILLS), SurfaceRules.sequence(
                        SurfaceRules.ifTrue(surfaceNoiseCondition(2.0D), grassCeiling),
                        SurfaceRules.ifTrue(surfaceNoiseCondition(1.0D), grassRule),
                        SurfaceRules.ifTrue(surfaceNoiseCondition(-1.0D), stoneSurfaceRule),
                        grassCeiling
                )),
                SurfaceRules.ifTrue(SurfaceRules.isBiome(ModBiomes.MUDDY_SWAMP), mudRule),
                stoneSurfaceRule
        );

        // Runs for ON_FLOOR positions at or above water level minus one. Example: in windswept
        // savanna with surface noise at -0.1, neither the 1.75 check (about 0.212) nor the -0.5
        // check (about -0.061) passes, so that branch yields nothing and the sequence falls
        // through the later biome checks to mudOrStoneSurface.
        SurfaceRules.RuleSource floorRule = SurfaceRules.sequence(
                SurfaceRules.ifTrue(SurfaceRules.isBiome(Biomes.FROZEN_PEAKS), SurfaceRules.sequence(
                        SurfaceRules.ifTrue(steep, packedIceRule),
                        SurfaceRules.ifTrue(SurfaceRules.noiseCondition(Noises.PACKED_ICE, 0.0D, 0.2D), packedIceRule),
                        SurfaceRules.ifTrue(SurfaceRules.noiseCondition(Noises.ICE, 0.0D, 0.025D), iceRule),
                        SurfaceRules.ifTrue(aboveWater, snowBlockRule)
                )),
                SurfaceRules.ifTrue(SurfaceRules.isBiome(Biomes.SNOWY_SLOPES), SurfaceRules.sequence(
                        SurfaceRules.ifTrue(steep, grassRule),
                        powderSnowPatchWide,
                        SurfaceRules.ifTrue(aboveWater, snowBlockRule)
                )),
                SurfaceRules.ifTrue(SurfaceRules.isBiome(Biomes.JAGGED_PEAKS), SurfaceRules.sequence(
                        SurfaceRules.ifTrue(steep, grassRule),
                        SurfaceRules.ifTrue(aboveWater, snowBlockRule)
                )),
                SurfaceRules.ifTrue(SurfaceRules.isBiome(Biomes.GROVE), SurfaceRules.sequence(
                        powderSnowPatchWide,
                        SurfaceRules.ifTrue(aboveWater, snowBlockRule)
                )),
                stonyBiomes,
                SurfaceRules.ifTrue(SurfaceRules.isBiome(Biomes.WINDSWEPT_SAVANNA), SurfaceRules.sequence(
                        SurfaceRules.ifTrue(surfaceNoiseCondition(1.75D), grassRule),
                        SurfaceRules.ifTrue(surfaceNoiseCondition(-0.5D), coarseDirtRule)
                )),
                SurfaceRules.ifTrue(SurfaceRules.isBiome(Biomes.WINDSWEPT_GRAVELLY_HILLS), SurfaceRules.sequence(
                        SurfaceRules.ifTrue(surfaceNoiseCondition(2.0D), grassCeiling),
                        SurfaceRules.ifTrue(surfaceNoiseCondition(1.0D), grassRule),
                        SurfaceRules.ifTrue(surfaceNoiseCondition(-1.0D), mudOrStoneSurface),
                        grassCeiling
                )),
                SurfaceRules.ifTrue(SurfaceRules.isBiome(Biomes.OLD_GROWTH_PINE_TAIGA, Biomes.OLD_GROWTH_SPRUCE_TAIGA), SurfaceRules.sequence(
                        SurfaceRules.ifTrue(surfaceNoiseCondition(1.75D), coarseDirtRule),
                        SurfaceRules.ifTrue(surfaceNoiseCondition(-0.95D), podzolRule)
                )),
                SurfaceRules.ifTrue(SurfaceRules.isBiome(Biomes.ICE_SPIKES), SurfaceRules.ifTrue(aboveWater, snowBlockRule)),
                SurfaceRules.ifTrue(SurfaceRules.isBiome(ModBiomes.MUDDY_SWAMP), mudRule),
                SurfaceRules.ifTrue(SurfaceRules.isBiome(ModBiomes.FROZEN_BIOME), frozenStoneRule),
                SurfaceRules.ifTrue(SurfaceRules.isBiome(ModBiomes.FROZEN_STONE_BIOME), frozenStoneRule),
                SurfaceRules.ifTrue(SurfaceRules.isBiome(ModBiomes.SAND_BIOME), sandRule),
                SurfaceRules.ifTrue(SurfaceRules.isBiome(ModBiomes.GRAVE_BIOME), graveRule),
                SurfaceRules.ifTrue(SurfaceRules.isBiome(ModBiomes.SOUL_SOIL_BIOME), soulSoilRule),
                SurfaceRules.ifTrue(SurfaceRules.isBiome(ModBiomes.DIRT_BIOME), dirtRule),
                SurfaceRules.ifTrue(SurfaceRules.isBiome(Biomes.MUSHROOM_FIELDS), myceliumRule),
                mudOrStoneSurface
        );

        // These three symmetric surface-noise bands leave gaps between them (for example -0.5454
        // to -0.1818). A value in a gap matches none of them, so the sequences using the bands
        // fall through to their last entry.
        SurfaceRules.ConditionSource noiseBandLow = SurfaceRules.noiseCondition(Noises.SURFACE, -0.909D, -0.5454D);
        SurfaceRules.ConditionSource noiseBandMid = SurfaceRules.noiseCondition(Noises.SURFACE, -0.1818D, 0.1818D);
        SurfaceRules.ConditionSource noiseBandHigh = SurfaceRules.noiseCondition(Noises.SURFACE, 0.5454D, 0.909D);

        // First match wins across five stages: floor overrides for wooded badlands and the two
        // swamps, the badlands terracotta stack, water-level floor rules, near-water under-floor
        // rules, and a final floor fallback. Stages that match no position yield nothing and pass
        // control on.
        SurfaceRules.RuleSource surfaceRule = SurfaceRules.sequence(
                SurfaceRules.ifTrue(SurfaceRules.ON_FLOOR, SurfaceRules.sequence(
                        SurfaceRules.ifTrue(SurfaceRules.isBiome(Biomes.WOODED_BADLANDS),
                                SurfaceRules.ifTrue(aboveY97, SurfaceRules.sequence(
                                        SurfaceRules.ifTrue(noiseBandLow, coarseDirtRule),
                                        SurfaceRules.ifTrue(noiseBandMid, coarseDirtRule),
                                        SurfaceRules.ifTrue(noiseBandHigh, coarseDirtRule),
                                        mudOrStoneSurface
                                ))),
                        SurfaceRules.ifTrue(SurfaceRules.isBiome(Biomes.SWAMP),
                                SurfaceRules.ifTrue(aboveY62,
                                        SurfaceRules.ifTrue(SurfaceRules.not(aboveY63),
                                                SurfaceRules.ifTrue(SurfaceRules.noiseCondition(Noises.SWAMP, 0.0D), swampRule)))),
                        SurfaceRules.ifTrue(SurfaceRules.isBiome(ModBiomes.MUDDY_SWAMP),
                                SurfaceRules.ifTrue(aboveY60,
                                        SurfaceRules.ifTrue(SurfaceRules.not(aboveY63),
                                                SurfaceRules.ifTrue(SurfaceRules.noiseCondition(Noises.SWAMP, 0.0D), swampRule))))
                )),
                SurfaceRules.ifTrue(SurfaceRules.isBiome(Biomes.BADLANDS, Biomes.ERODED_BADLANDS, Biomes.WOODED_BADLANDS), SurfaceRules.sequence(
                        SurfaceRules.ifTrue(SurfaceRules.ON_FLOOR, SurfaceRules.sequence(
                                SurfaceRules.ifTrue(aboveY256, orangeTerracottaRule),
                                SurfaceRules.ifTrue(startAboveY74, SurfaceRules.sequence(
                                        SurfaceRules.ifTrue(noiseBandLow, terracottaRule),
                                        SurfaceRules.ifTrue(noiseBandMid, terracottaRule),
                                        SurfaceRules.ifTrue(noiseBandHigh, terracottaRule),
                                        SurfaceRules.bandlands()
                                )),
                                SurfaceRules.ifTrue(aboveWaterMinusOne, SurfaceRules.sequence(
                                        SurfaceRules.ifTrue(SurfaceRules.ON_CEILING, redSandstoneRule),
                                        redSandRule
                                )),
                                SurfaceRules.ifTrue(SurfaceRules.not(noSurface), orangeTerracottaRule),
                                SurfaceRules.ifTrue(startAboveDeepWater, whiteTerracottaRule),
                                grassCeiling
                        )),
                        SurfaceRules.ifTrue(startAboveY63, SurfaceRules.sequence(
                                SurfaceRules.ifTrue(aboveY63, SurfaceRules.ifTrue(SurfaceRules.not(startAboveY74), orangeTerracottaRule)),
                                SurfaceRules.bandlands()
                        )),
                        SurfaceRules.ifTrue(SurfaceRules.UNDER_FLOOR, SurfaceRules.ifTrue(startAboveDeepWater, whiteTerracottaRule))
                )),
                SurfaceRules.ifTrue(SurfaceRules.ON_FLOOR, SurfaceRules.ifTrue(aboveWaterMinusOne, SurfaceRules.sequence(
                        SurfaceRules.ifTrue(biomeIsIcy, SurfaceRules.ifTrue(noSurface, SurfaceRules.sequence(
                                SurfaceRules.ifTrue(aboveWater, airRule),
                                SurfaceRules.ifTrue(SurfaceRules.temperature(), iceRule),
                                swampRule
                        ))),
                        floorRule
                ))),
                SurfaceRules.ifTrue(startAboveDeepWater, SurfaceRules.sequence(
                        SurfaceRules.ifTrue(SurfaceRules.ON_FLOOR, SurfaceRules.ifTrue(biomeIsIcy, SurfaceRules.ifTrue(noSurface, swampRule))),
                        SurfaceRules.ifTrue(SurfaceRules.UNDER_FLOOR, underFloorRule),
                        SurfaceRules.ifTrue(biomeIsWarmy, SurfaceRules.ifTrue(SurfaceRules.DEEP_UNDER_FLOOR, undergroundRule)),
                        SurfaceRules.ifTrue(isDesert, SurfaceRules.ifTrue(SurfaceRules.VERY_DEEP_UNDER_FLOOR, undergroundRule))
                )),
                SurfaceRules.ifTrue(SurfaceRules.ON_FLOOR, SurfaceRules.sequence(
                        SurfaceRules.ifTrue(SurfaceRules.isBiome(Biomes.FROZEN_PEAKS, Biomes.JAGGED_PEAKS), grassRule),
                        SurfaceRules.ifTrue(SurfaceRules.isBiome(Biomes.WARM_OCEAN, Biomes.LUKEWARM_OCEAN, Biomes.DEEP_LUKEWARM_OCEAN), undergroundCeiling),
                        grassCeiling
                ))
        );

        // Collects only the layers chosen by the flags, so the final sequence has between two and
        // four entries.
        ImmutableList.Builder<SurfaceRules.RuleSource> rules = ImmutableList.builder();

        // The negated gradient holds fully below belowTop(5) and fades out toward the top, so the
        // bedrock it places spans every height below that band plus a random share within it, and
        // since it comes first it overrides all later rules there.
        if (roof) {
            rules.add(SurfaceRules.ifTrue(SurfaceRules.not(SurfaceRules.verticalGradient(strings[0], VerticalAnchor.belowTop(5), VerticalAnchor.top())), bedrockRule));
        }

        // The gradient is always true at the bottom and always false from aboveBottom(5) up, with
        // a random chance in between, giving the ragged floor bedrock layer.
        if (bedrock) {
            rules.add(SurfaceRules.ifTrue(SurfaceRules.verticalGradient(strings[2], VerticalAnchor.bottom(), VerticalAnchor.aboveBottom(5)), bedrockRule));
        }

        // With isFlat true the whole biome tree applies only above the preliminary surface, so
        // lower blocks skip it and reach only the deep-block gradient or the generator's default.
        SurfaceRules.RuleSource baseLayer = SurfaceRules.ifTrue(SurfaceRules.abovePreliminarySurface(), surfaceRule);
        rules.add(isFlat ? baseLayer : surfaceRule);

        // Added last, so it affects only positions that no earlier rule filled; it is certain at y
        // 0 and below, absent from y 8 upward, and random in between.
        rules.add(SurfaceRules.ifTrue(SurfaceRules.verticalGradient(strings[1], VerticalAnchor.absolute(0), VerticalAnchor.absolute(8)), deepRule));

        // The builder's order becomes the sequence's priority order, so adding a layer at another
        // position changes which block wins where rules overlap.
        return SurfaceRules.sequence((SurfaceRules.RuleSource[])rules.build().toArray((size) -> new SurfaceRules.RuleSource[size]));
    }

    /**
     * Returns the shared constant air rule, the same instance createRules uses in the icy hole
     * branch.
     */
    public static SurfaceRules.RuleSource getAirRule() {
        return airRule;
    }

    /**
     * Each slot gets its own personalKey and encryptKey pair, and the XOR of the two int literals
     * is the encryptKey passed in; decodeChars must receive a fresh array per call because it
     * overwrites the one it is given.
     */
    private static void initStrings() {
        strings[0] = decodeChars("".toCharArray(), 0x5411L, -1057815041 ^ 1373273810);
        strings[1] = decodeChars("".toCharArray(), 0x1F81L, 1884536682 ^ 1146409727);
        strings[2] = decodeChars("".toCharArray(), 0x16662L, 1970224766 ^ 1980451935);
    }

    /**
     * Divides the threshold by 8.25 and leaves the upper bound open, so the condition holds for
     * any surface noise at or above the scaled value; for example 1.75 becomes about 0.212 and
     * -1.0 becomes about -0.121.
     */
    private static SurfaceRules.ConditionSource surfaceNoiseCondition(double threshold) {
        return SurfaceRules.noiseCondition(Noises.SURFACE, threshold / 8.25D, Double.MAX_VALUE);
    }

    /**
     * Uses the block's default state, so any block properties stay at their defaults wherever the
     * rule places it.
     */
    private static SurfaceRules.RuleSource blockRule(Block block) {
        return SurfaceRules.state(block.defaultBlockState());
    }
}

/*
 * Registers the mod's placed features in the data-generation bootstrap context, each one tying a
 * configured feature to a chain of placement modifiers. The static initializer fills a name table
 * first and then builds every registry key from it. bootstrap() looks up configured features and
 * registers six surface tree placements that share the createSurfaceWaterModifiers chain. It also
 * registers a placement with no modifiers, a rare underground placement and three dripstone-style
 * placements spread from the world bottom to the maximum terrain height.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.valueproviders.ClampedNormalInt;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RandomOffsetPlacement;
import net.minecraft.world.level.levelgen.placement.RarityFilter;
import net.minecraft.world.level.levelgen.placement.SurfaceWaterDepthFilter;

public class ModPlacedFeatures {

    public static final ResourceKey<PlacedFeature> sparseOrePlacement;
    public static final ResourceKey<PlacedFeature> denseOrePlacement;
    public static final ResourceKey<PlacedFeature> clusterOrePlacement;
    public static final ResourceKey<PlacedFeature> shallowOrePlacement;
    public static final ResourceKey<PlacedFeature> commonOrePlacement;
    public static final ResourceKey<PlacedFeature> oakSaplingPlacement;
    public static final ResourceKey<PlacedFeature> terrainRangePlacement;
    public static final ResourceKey<PlacedFeature> countedTerrainPlacement;
    public static final ResourceKey<PlacedFeature> randomOffsetPlacement;
    public static final ResourceKey<PlacedFeature> plainPlacement;
    public static final ResourceKey<PlacedFeature> rareUndergroundPlacement;

    /**
     * Eleven names, one per key below; each slot is written once by initStringTable and read once
     * in the static block.
     */
    private static String[] stringTable = new String[11];

    static {
        // The table slots are still null until this call fills them, so every key creation below
        // depends on it running first.
        initStringTable();
        // The table index and the field order differ, so changing an index changes which registry
        // name a key receives.
        sparseOrePlacement = createPlacedFeatureKey(stringTable[3]);
        denseOrePlacement = createPlacedFeatureKey(stringTable[9]);
        clusterOrePlacement = createPlacedFeatureKey(stringTable[2]);
        shallowOrePlacement = createPlacedFeatureKey(stringTable[5]);
        commonOrePlacement = createPlacedFeatureKey(stringTable[8]);
        oakSaplingPlacement = createPlacedFeatureKey(stringTable[1]);
        terrainRangePlacement = createPlacedFeatureKey(stringTable[4]);
        countedTerrainPlacement = createPlacedFeatureKey(stringTable[6]);
        randomOffsetPlacement = createPlacedFeatureKey(stringTable[0]);
        plainPlacement = createPlacedFeatureKey(stringTable[7]);
        rareUndergroundPlacement = createPlacedFeatureKey(stringTable[10]);
    }

    /**
     * Puts the count modifier first so that each counted position then goes through the same
     * filters. Positions are spread inside the chunk, dropped if water lies above the surface (max
     * depth 0), snapped to the ocean-floor heightmap, kept only where the given block would
     * survive, and finally checked against the biome.
     */
    private static List<PlacementModifier> createSurfaceWaterModifiers(PlacementModifier placement, BlockState state) {
        return ImmutableList.of(placement, InSquarePlacement.spread(), SurfaceWaterDepthFilter.forMaxDepth(0),PlacementUtils.HEIGHTMAP_OCEAN_FLOOR, PlacementUtils.filteredByBlockSurvival(state.getBlock()), BiomeFilter.biome());
    }

    public static void bootstrap(BootstrapContext<PlacedFeature> context) {
        // getOrThrow fails the bootstrap if a referenced configured feature has not been
        // registered.
        HolderGetter<ConfiguredFeature<?, ?>> holdergetter = context.lookup(Registries.CONFIGURED_FEATURE);
        // countExtra(7, 0.1F, 2) gives 7 attempts per chunk, or 9 when the 10% chance for 2 extra
        // succeeds, before the surface filters discard any.
        context.register(sparseOrePlacement, new PlacedFeature(holdergetter.getOrThrow(ConfiguredFeatureBootstrap.BENDING_TREE), createSurfaceWaterModifiers(PlacementUtils.countExtra(7, 0.1F, 2), ModBlocks.BENDING_TREE_SAPLING.defaultBlockState())));
        context.register(denseOrePlacement, new PlacedFeature(holdergetter.getOrThrow(ConfiguredFeatureBootstrap.EXTRA_TREE), createSurfaceWaterModifiers(PlacementUtils.countExtra(2, 0.1F, 2), ModBlocks.EXTRA_TREE_SAPLING.defaultBlockState())));
        context.register(clusterOrePlacement, new PlacedFeature(holdergetter.getOrThrow(ConfiguredFeatureBootstrap.SPRUCE_TREE), createSurfaceWaterModifiers(PlacementUtils.countExtra(6, 0.1F, 2), ModBlocks.SPRUCE_TREE_SAPLING.defaultBlockState())));
        context.register(shallowOrePlacement, new PlacedFeature(holdergetter.getOrThrow(ConfiguredFeatureBootstrap.MANGROVE_TREE), createSurfaceWaterModifiers(PlacementUtils.countExtra(5, 0.1F, 2), ModBlocks.MANGROVE_TREE_SAPLING.defaultBlockState())));
        context.register(commonOrePlacement, new PlacedFeature(holdergetter.getOrThrow(ConfiguredFeatureBootstrap.COMMON_TREE), createSurfaceWaterModifiers(PlacementUtils.countExtra(5, 0.1F, 2), ModBlocks.COMMON_TREE_SAPLING.defaultBlockState())));
        // Survival is tested against the vanilla oak sapling rather than a mod block.
        context.register(oakSaplingPlacement, new PlacedFeature(holdergetter.getOrThrow(ConfiguredFeatureBootstrap.OAK_TREE), createSurfaceWaterModifiers(PlacementUtils.countExtra(4, 0.1F, 2), Blocks.OAK_SAPLING.defaultBlockState())));
        // Registered with an empty modifier list, so no count, spread, height or biome filtering
        // is applied.
        PlacementUtils.register(context, plainPlacement, holdergetter.getOrThrow(ConfiguredFeatureBootstrap.FG_FEATURE));
        // Tried on about one chunk in 24, at a height drawn uniformly from 6 blocks above the
        // world bottom up to absolute y 30.
        PlacementUtils.register(context, rareUndergroundPlacement, holdergetter.getOrThrow(ConfiguredFeatureBootstrap.GEODE), RarityFilter.onAverageOnceEvery(24), InSquarePlacement.spread(), HeightRangePlacement.uniform(VerticalAnchor.aboveBottom(6), VerticalAnchor.absolute(30)), BiomeFilter.biome());

        // Picks 48 to 96 positions per chunk, spread horizontally, at heights from the bottom up
        // to the maximum terrain height.
        PlacementUtils.register(context, terrainRangePlacement, holdergetter.getOrThrow(ConfiguredFeatureBootstrap.DRIPSTONE_CLUSTER), CountPlacement.of(UniformInt.of(48, 96)), InSquarePlacement.spread(), PlacementUtils.RANGE_BOTTOM_TO_MAX_TERRAIN_HEIGHT, BiomeFilter.biome());
        PlacementUtils.register(context, countedTerrainPlacement, holdergetter.getOrThrow(ConfiguredFeatureBootstrap.LARGE_DRIPSTONE), CountPlacement.of(UniformInt.of(10, 48)), InSquarePlacement.spread(), PlacementUtils.RANGE_BOTTOM_TO_MAX_TERRAIN_HEIGHT, BiomeFilter.biome());
        // Nested counts multiply: 192 to 256 base positions each yield 1 to 5 copies, so up to
        // 1280 attempts per chunk. Each copy is moved by a normal offset clamped to ±10
        // horizontally (spread 3) and ±2 vertically (spread 0.6).
        PlacementUtils.register(context, randomOffsetPlacement, holdergetter.getOrThrow(ConfiguredFeatureBootstrap.POINTED_DRIPSTONE), CountPlacement.of(UniformInt.of(192, 256)), InSquarePlacement.spread(), PlacementUtils.RANGE_BOTTOM_TO_MAX_TERRAIN_HEIGHT, CountPlacement.of(UniformInt.of(1, 5)), RandomOffsetPlacement.of(ClampedNormalInt.of(0.0F, 3.0F, -10, 10), ClampedNormalInt.of(0.0F, 0.6F, -2, 2)), BiomeFilter.biome());
    }

    /**
     * Same filter chain as createSurfaceWaterModifiers but with no count modifier, so it yields
     * one attempt per chunk.
     */
    private static List<PlacementModifier> createSurfaceModifiers(BlockState state) {
        return List.of(InSquarePlacement.spread(), SurfaceWaterDepthFilter.forMaxDepth(0), PlacementUtils.HEIGHTMAP_OCEAN_FLOOR, PlacementUtils.filteredByBlockSurvival(state.getBlock()), BiomeFilter.biome());
    }

    /**
     * Places the name under the location built by ExotelMod.makeLocation, inside the
     * placed-feature registry.
     */
    public static ResourceKey<PlacedFeature> createPlacedFeatureKey(String name) {
        return ResourceKey.create(Registries.PLACED_FEATURE, ExotelMod.makeLocation(name));
    }

    /**
     * Each slot gets its own long key and int seed, each formed by XOR of two constants.
     */
    private static void initStringTable() {
        stringTable[0] = unscrambleChars("".toCharArray(), 0xabd7096c65e12f48L ^ 0xabd7096c65e03ca8L, -602398879 ^ 685145872);
        stringTable[1] = unscrambleChars("".toCharArray(), 0xb8dbc513cbc05054L ^ 0xb8dbc513cbc0780dL, -1378867610 ^ 1066301137);
        stringTable[2] = unscrambleChars("".toCharArray(), 0x2003b0237ecad90cL ^ 0x2003b0237eca9d37L, 1607873754 ^ -994974864);
        stringTable[3] = unscrambleChars("".toCharArray(), 0xecc41438271041daL ^ 0xecc4143827112c4cL, 540136496 ^ -1869526699);
        stringTable[4] = unscrambleChars("".toCharArray(), 0x7104fa4043aafd58L ^ 0x7104fa4043aab884L, 1287889744 ^ 0xb8115760);
        stringTable[5] = unscrambleChars("".toCharArray(), 0x87950ff4f44aa6f9L ^ 0x87950ff4f44ac42eL, -1678464377 ^ -1447007299);
        stringTable[6] = unscrambleChars("".toCharArray(), 0x3ce5d92164071884L ^ 0x3ce5d92164065144L, -1038199969 ^ 283486181);
        stringTable[7] = unscrambleChars("".toCharArray(), 0xaba8b3b0da1f96d9L ^ 0xaba8b3b0da1e850fL, 1430267882 ^ -1229783589);
        stringTable[8] = unscrambleChars("".toCharArray(), 0x3f338068d9e45069L ^ 0x3f338068d9e57269L, -570151209 ^ -1148689191);
        stringTable[9] = unscrambleChars("".toCharArray(), 0x6ae9ffb65d99c8b2L ^ 0x6ae9ffb65d99b287L, -1960451017 ^ 909943369);
        stringTable[10] = unscrambleChars("".toCharArray(), 0xb6338d474a48391dL ^ 0xb6338d474a489e4fL, 1525786424 ^ -917914623);
    }

    // Decodes the characters in place, rotating the seed and updating the key after each one.
    private static String unscrambleChars(char[] chars, long key, int seed) {
        // The starting mask depends on the seed, and each later mask is built from the previous
        // one, so characters must be decoded strictly in index order.
        int mask = (-1716674016 ^ -778409003) ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            // The new mask mixes the previous mask, the current key, the index and the seed, so
            // every output character depends on all earlier steps.
            mask = index + (-(mixed ^ offset) * seed & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 255;
            // Java masks the shift count to five bits, so this together with the next line rotates
            // seed left by index mod 32. For example, index 1 rotates by one bit, and index 32
            // leaves it unchanged.
            int high = seed >>> -shift;
            seed = high + (seed << shift & ~high);
            // The key changes by the same shift so that later masks differ even when the seed
            // returns to an earlier value.
            key ^= shift;
        }
        return new String(chars);
    }

}

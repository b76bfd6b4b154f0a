/*
 * Builds the mod's placed features: each public key pairs a configured feature from
 * ModConfiguredFeatures with a list of placement modifiers, and bootstrap registers all eleven
 * into the context it is given. Keys are created once when the class loads, through registerKey,
 * so bootstrap and any other reader share the same key objects. bootstrap first looks up
 * configured features, then registers six trees through an ExotelTreeCheckArea helper, then a
 * surface well, a geode and three dripstone features whose modifiers are written inline. Modifiers
 * run in list order, each narrowing or multiplying the positions handed on by the one before.
 */
package net.dorrotix.better_minecraft.world.gen;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.dorrotix.better_minecraft.ExotelcraftMod;
import net.dorrotix.better_minecraft.block.ModBlocks;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.valueproviders.ClampedNormalInt;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.Block;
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

    /**
     * Tree keys; bootstrap registers each one with its own count and its own block for the
     * survival check.
     */
    public static final ResourceKey<PlacedFeature> BLOGRE_PLACED = registerKey("blogre_placed");
    public static final ResourceKey<PlacedFeature> REDIGRE_PLACED = registerKey("redigre_placed");
    public static final ResourceKey<PlacedFeature> FLONRE_PLACED = registerKey("flonre_placed");
    public static final ResourceKey<PlacedFeature> FIRSUN_PLACED = registerKey("firsun_placed");
    public static final ResourceKey<PlacedFeature> CHERRY_PLACED = registerKey("cherry_placed");
    public static final ResourceKey<PlacedFeature> ALPHA_PLACED = registerKey("alpha_placed");

    /**
     * Registered in bootstrap against the configured features that have the same constant names in
     * ModConfiguredFeatures.
     */
    public static final ResourceKey<PlacedFeature> EXOTEL_DRIPSTONE_CLUSTER = registerKey("exotel_dripstone_cluster");
    public static final ResourceKey<PlacedFeature> EXOTEL_LARGE_DRIPSTONE = registerKey("exotel_large_dripstone");
    public static final ResourceKey<PlacedFeature> EXOTEL_POINTED_DRIPSTONE = registerKey("exotel_pointed_dripstone");

    public static final ResourceKey<PlacedFeature> SHADOW_DESERT_WELL = ModPlacedFeatures.registerKey("shadow_desert_well");

    public static final ResourceKey<PlacedFeature> BLUE_CRYSTAL_GEODE = registerKey("blue_crystal_geode");

    /**
     * Same chain as the overload below but with no count step, so nothing multiplies the incoming
     * position before it is spread within the chunk.
     */
    private static List<PlacementModifier> ExotelTreeCheckArea(BlockState sapling) {
        return List.of(
                InSquarePlacement.m_191715_(),
                SurfaceWaterDepthFilter.m_191950_(0),
                PlacementUtils.f_195355_,
                PlacementUtils.m_206493_(sapling.m_60734_()),
                BiomeFilter.m_191561_());
    }

    /**
     * The given count runs first so positions are multiplied before being spread, then only spots
     * with water depth 0 at the surface height constant, where the sapling's block passes the
     * survival filter and the biome allows it, are kept. For BLOGRE the count is built from 7,
     * 0.1f and 2, and every resulting position must clear each later filter. A null sapling fails
     * with a NullPointerException when its block is read.
     */
    private static List<PlacementModifier> ExotelTreeCheckArea(PlacementModifier count,BlockState sapling) {
        return ImmutableList.of(
                count,
                InSquarePlacement.m_191715_(),
                SurfaceWaterDepthFilter.m_191950_(0),
                PlacementUtils.f_195355_,
                PlacementUtils.m_206493_(sapling.m_60734_()),
                BiomeFilter.m_191561_());
    }

    /**
     * Builds a key in the placed-feature registry whose location comes from
     * ExotelcraftMod.prefix(name); calling it twice with one name yields equal keys.
     */
    public static ResourceKey<PlacedFeature> registerKey(String name) {
        return ResourceKey.m_135785_(Registries.f_256988_, ExotelcraftMod.prefix(name));
    }

    public static void bootstrap(BootstapContext<PlacedFeature> context) {


        // Placed features hold references to configured features, so each one is fetched here as a
        // holder by its ModConfiguredFeatures key.
        HolderGetter<ConfiguredFeature<?, ?>> configuredFeatures = context.m_255420_(Registries.f_256911_);

        // exotel
        context.m_255272_(BLOGRE_PLACED, new PlacedFeature(configuredFeatures.m_255043_(ModConfiguredFeatures.BLOGRE),
                ExotelTreeCheckArea(PlacementUtils.m_195364_(7, 0.1f, 2),ModBlocks.BLOGRE_SAPLING.get().m_49966_())));
        context.m_255272_(REDIGRE_PLACED, new PlacedFeature(configuredFeatures.m_255043_(ModConfiguredFeatures.REDIGRE),
                ExotelTreeCheckArea(PlacementUtils.m_195364_(2, 0.1f, 2),ModBlocks.REDIGRE_SAPLING.get().m_49966_())));
        context.m_255272_(FLONRE_PLACED, new PlacedFeature(configuredFeatures.m_255043_(ModConfiguredFeatures.FLONRE),
                ExotelTreeCheckArea(PlacementUtils.m_195364_(6, 0.1f, 2),ModBlocks.FLONRE_SAPLING.get().m_49966_())));
        context.m_255272_(FIRSUN_PLACED, new PlacedFeature(configuredFeatures.m_255043_(ModConfiguredFeatures.FIRSUN),
                ExotelTreeCheckArea(PlacementUtils.m_195364_(5, 0.1f, 2),ModBlocks.FIRSUN_SAPLING.get().m_49966_())));
        context.m_255272_(CHERRY_PLACED, new PlacedFeature(configuredFeatures.m_255043_(ModConfiguredFeatures.CHERRY),
                ExotelTreeCheckArea(PlacementUtils.m_195364_(5, 0.1f, 2),ModBlocks.CHERRY_SAPLING.get().m_49966_())));
        // ALPHA checks survival against a vanilla block's default state rather than a ModBlocks
        // sapling.
        context.m_255272_(ALPHA_PLACED, new PlacedFeature(configuredFeatures.m_255043_(ModConfiguredFeatures.ALPHA),
                ExotelTreeCheckArea(PlacementUtils.m_195364_(4, 0.1f, 2),Blocks.f_50746_.m_49966_())));


        // Rare, spread within the chunk, at the surface and only in biomes that list it.
        PlacementUtils.m_255206_(context, SHADOW_DESERT_WELL, configuredFeatures.m_255043_(ModConfiguredFeatures.SHADOW_DESERT_WELL), List.of(
                RarityFilter.m_191900_(1000),
                InSquarePlacement.m_191715_(),
                PlacementUtils.f_195355_,
                BiomeFilter.m_191561_())
        );

        // RarityFilter keeps a position with a one-in-n chance, so the well (n = 1000) is far
        // rarer than a geode (n = 24). The geode's y comes from a height range between anchors
        // built from 6 and 30 rather than from a heightmap.
        PlacementUtils.m_255206_(context, BLUE_CRYSTAL_GEODE, configuredFeatures.m_255043_(ModConfiguredFeatures.BLUE_CRYSTAL_GEODE), List.of(
                RarityFilter.m_191900_(24),
                InSquarePlacement.m_191715_(),
                HeightRangePlacement.m_191680_(VerticalAnchor.m_158930_(6), VerticalAnchor.m_158922_(30)),
                BiomeFilter.m_191561_())
        );



        // Clusters get 48 to 96 positions per chunk, both ends inclusive in UniformInt, each
        // spread in the chunk and set by a PlacementUtils height constant other than the one the
        // trees use.
        PlacementUtils.m_255206_(context, EXOTEL_DRIPSTONE_CLUSTER, configuredFeatures.m_255043_(ModConfiguredFeatures.EXOTEL_DRIPSTONE_CLUSTER),
                List.of(CountPlacement.m_191630_(UniformInt.m_146622_(48, 96)), InSquarePlacement.m_191715_(), PlacementUtils.f_195360_, BiomeFilter.m_191561_()));
        // Same chain as the clusters, with a count of 10 to 48.
        PlacementUtils.m_255206_(context, EXOTEL_LARGE_DRIPSTONE, configuredFeatures.m_255043_(ModConfiguredFeatures.EXOTEL_LARGE_DRIPSTONE),
                List.of(CountPlacement.m_191630_(UniformInt.m_146622_(10, 48)), InSquarePlacement.m_191715_(), PlacementUtils.f_195360_, BiomeFilter.m_191561_()));
        // Picks 192 to 256 spots, then repeats each 1 to 5 times, giving between 192 and 1280
        // candidates per chunk before offsets and the biome filter. Each copy is shifted by a
        // clamped normal sample: horizontally mean 0, spread 3, held to -10..10; vertically mean
        // 0, spread 0.6, held to -2..2, so copies stay close to their spot.
        PlacementUtils.m_255206_(context, EXOTEL_POINTED_DRIPSTONE, configuredFeatures.m_255043_(ModConfiguredFeatures.EXOTEL_POINTED_DRIPSTONE),
                List.of(CountPlacement.m_191630_(UniformInt.m_146622_(192, 256)), InSquarePlacement.m_191715_(), PlacementUtils.f_195360_, CountPlacement.m_191630_(UniformInt.m_146622_(1, 5)), RandomOffsetPlacement.m_191879_(ClampedNormalInt.m_185879_(0.0F, 3.0F, -10, 10), ClampedNormalInt.m_185879_(0.0F, 0.6F, -2, 2)), BiomeFilter.m_191561_()));
    }



}

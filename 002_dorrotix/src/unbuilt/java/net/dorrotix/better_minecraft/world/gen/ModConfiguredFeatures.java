/*
 * Declares keys for eleven configured features in the mod's namespace, and bootstrap binds each
 * key to one configuration: six tree-configured features, three dripstone features, a well and a
 * geode. The keys are created when the class loads, so other code can refer to them before
 * bootstrap runs. Bootstrap then supplies each entry through the BootstapContext. It resolves mod
 * blocks and features with .get() only at call time, and it looks up block tags through a
 * HolderGetter for the FIRSUN tree.
 */
package net.dorrotix.better_minecraft.world.gen;

import java.util.List;
import java.util.Optional;

import net.dorrotix.better_minecraft.ExotelcraftMod;
import net.dorrotix.better_minecraft.ModTags;
import net.dorrotix.better_minecraft.block.ModBlocks;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.valueproviders.ClampedNormalFloat;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.UniformFloat;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.GeodeBlockSettings;
import net.minecraft.world.level.levelgen.GeodeCrackSettings;
import net.minecraft.world.level.levelgen.GeodeLayerSettings;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.DripstoneClusterConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.GeodeConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.LargeDripstoneConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.PointedDripstoneConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleRandomFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize;
import net.minecraft.world.level.levelgen.feature.foliageplacers.AcaciaFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.BlobFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.RandomSpreadFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.SpruceFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.rootplacers.AboveRootPlacement;
import net.minecraft.world.level.levelgen.feature.rootplacers.MangroveRootPlacement;
import net.minecraft.world.level.levelgen.feature.rootplacers.MangroveRootPlacer;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.stateproviders.SimpleStateProvider;
import net.minecraft.world.level.levelgen.feature.treedecorators.LeaveVineDecorator;
import net.minecraft.world.level.levelgen.feature.trunkplacers.BendingTrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.ForkingTrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.StraightTrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.UpwardsBranchingTrunkPlacer;
import net.minecraft.world.level.levelgen.placement.EnvironmentScanPlacement;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RandomOffsetPlacement;

public class ModConfiguredFeatures {
    /**
     * Every key lives in Registries.f_256911_ under ExotelcraftMod.prefix, so two keys given the
     * same string would name the same entry.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> BLOGRE = registerKey("blogre");
    public static final ResourceKey<ConfiguredFeature<?, ?>> REDIGRE = registerKey("redigre");
    public static final ResourceKey<ConfiguredFeature<?, ?>> FLONRE = registerKey("flonre");
    public static final ResourceKey<ConfiguredFeature<?, ?>> CHERRY = registerKey("cherry");
    public static final ResourceKey<ConfiguredFeature<?, ?>> ALPHA = registerKey("alpha");
    public static final ResourceKey<ConfiguredFeature<?, ?>> FIRSUN = registerKey("firsun");
    public static final ResourceKey<ConfiguredFeature<?, ?>> EXOTEL_DRIPSTONE_CLUSTER = registerKey("exotel_dripstone_cluster");
    public static final ResourceKey<ConfiguredFeature<?, ?>> EXOTEL_LARGE_DRIPSTONE = registerKey("exotel_large_dripstone");
    public static final ResourceKey<ConfiguredFeature<?, ?>> EXOTEL_POINTED_DRIPSTONE = registerKey("exotel_pointed_dripstone");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SHADOW_DESERT_WELL = registerKey("shadow_desert_well");
    public static final ResourceKey<ConfiguredFeature<?, ?>> BLUE_CRYSTAL_GEODE = registerKey("blue_crystal_geode");
    /**
     * Only creates a key and registers nothing; the value for each key is supplied later in
     * bootstrap.
     */
    public static ResourceKey<ConfiguredFeature<?, ?>> registerKey(String s){
        return ResourceKey.m_135785_(Registries.f_256911_, ExotelcraftMod.prefix(s));
    }
    /**
     * Each of the eleven keys gets exactly one entry here, ten through m_255272_ and
     * SHADOW_DESERT_WELL through a FeatureUtils helper. The ModBlocks and Modfeatures .get() calls
     * run now, so those entries must already be available when bootstrap is called.
     */
    public static void bootstrap(BootstapContext<ConfiguredFeature<?, ?>> bootstap){
        bootstap.m_255420_(Registries.f_256911_);
        // This getter is needed only by FIRSUN, to turn the two ModTags grow-through tags into
        // holder sets.
        HolderGetter<Block> blockHolderGetter = bootstap.m_255420_(Registries.f_256747_);

        // Every tree entry follows one argument order: log state, trunk placer, leaf state,
        // foliage placer, TwoLayersFeatureSize, then the builder calls. In a vanilla trunk placer
        // the first three numbers are a base height plus two random additions of 0 up to each
        // bound. Here (2, 2, 2) gives trunks 2 to 6 blocks tall. RandomSpreadFoliagePlacer makes
        // 40 leaf placement attempts.
        bootstap.m_255272_(BLOGRE, new ConfiguredFeature<>(Feature.f_65760_, new TreeConfiguration.TreeConfigurationBuilder(SimpleStateProvider.m_191384_(ModBlocks.BLOGRE_LOG.get().m_49966_()), new BendingTrunkPlacer(2, 2, 2, 2, UniformInt.m_146622_(2, 2)), SimpleStateProvider.m_191384_(ModBlocks.BLOGRE_LEAVES.get().m_49966_()), new RandomSpreadFoliagePlacer(ConstantInt.m_146483_(3), ConstantInt.m_146483_(1),ConstantInt.m_146483_(2), 40), new TwoLayersFeatureSize(2, 1, 1)).m_68244_().m_68251_()));
        // ForkingTrunkPlacer(5, 2, 2) gives a trunk height of 5 plus 0–2 plus 0–2, so 5 to 9.
        bootstap.m_255272_(REDIGRE, new ConfiguredFeature<>(Feature.f_65760_, new TreeConfiguration.TreeConfigurationBuilder(SimpleStateProvider.m_191384_(ModBlocks.REDIGRE_LOG.get().m_49966_()), new ForkingTrunkPlacer(5, 2, 2), SimpleStateProvider.m_191384_(ModBlocks.REDIGRE_LEAVES.get().m_49966_()), new AcaciaFoliagePlacer(ConstantInt.m_146483_(2), ConstantInt.m_146483_(0)), new TwoLayersFeatureSize(1, 0, 2)).m_68244_().m_68251_()));
        // StraightTrunkPlacer(5, 2, 1) gives 5 plus 0–2 plus 0–1, so trunks of 5 to 8. The spruce
        // foliage sizes are drawn from the listed UniformInt ranges.
        bootstap.m_255272_(FLONRE, new ConfiguredFeature<>(Feature.f_65760_, new TreeConfiguration.TreeConfigurationBuilder(SimpleStateProvider.m_191384_(ModBlocks.FLONRE_LOG.get().m_49966_()), new StraightTrunkPlacer(5, 2, 1), SimpleStateProvider.m_191384_(ModBlocks.FLONRE_LEAVES.get().m_49966_()), new SpruceFoliagePlacer(UniformInt.m_146622_(2, 3), UniformInt.m_146622_(0, 2), UniformInt.m_146622_(1, 2)), new TwoLayersFeatureSize(2, 0, 2)).m_68244_().m_68251_()));
        // StraightTrunkPlacer(4, 2, 0) gives trunks of 4 to 6, because the second random bound of
        // 0 always adds 0.
        bootstap.m_255272_(CHERRY, new ConfiguredFeature<>(Feature.f_65760_, new TreeConfiguration.TreeConfigurationBuilder(SimpleStateProvider.m_191384_(ModBlocks.CHERRY_LOG.get().m_49966_()), new StraightTrunkPlacer(4, 2, 0), SimpleStateProvider.m_191384_(ModBlocks.CHERRY_LEAVES.get().m_49966_()), new BlobFoliagePlacer(ConstantInt.m_146483_(2), ConstantInt.m_146483_(0), 3), new TwoLayersFeatureSize(1, 0, 1)).m_68244_().m_68251_()));
        // Same trunk, foliage and size numbers as CHERRY; only the log and leaf blocks differ, and
        // here they come from the vanilla Blocks class rather than ModBlocks.
        bootstap.m_255272_(ALPHA, new ConfiguredFeature<>(Feature.f_65760_, new TreeConfiguration.TreeConfigurationBuilder(SimpleStateProvider.m_191384_(Blocks.f_49999_.m_49966_()), new StraightTrunkPlacer(4, 2, 0), SimpleStateProvider.m_191384_(Blocks.f_50050_.m_49966_()), new BlobFoliagePlacer(ConstantInt.m_146483_(2), ConstantInt.m_146483_(0), 3), new TwoLayersFeatureSize(1, 0, 1)).m_68244_().m_68251_()));
        // UpwardsBranchingTrunkPlacer(2, 1, 4, ...) gives trunks of 2 to 7. Each log has a 0.5
        // chance to start a branch, and logs may only grow through blocks in
        // FIRSUN_LOGS_CAN_GROW_THROUGH. The foliage uses 70 placement attempts, compared with 40
        // for BLOGRE. The roots use MangroveRootPlacer with FIRSUN_ROOTS, limited by
        // FIRSUN_ROOTS_CAN_GROW_THROUGH, a width of 8, a length of 15 and a 0.2 skew chance. The
        // holder set of Blocks.f_220864_ and MUDDY_FIRSUN_ROOTS is passed as the placement's
        // second argument. This is the only tree that also passes a LeaveVineDecorator list, with
        // probability 0.125.
        bootstap.m_255272_(FIRSUN, new ConfiguredFeature<>(Feature.f_65760_, new TreeConfiguration.TreeConfigurationBuilder(SimpleStateProvider.m_191384_(ModBlocks.FIRSUN_LOG.get().m_49966_()),new UpwardsBranchingTrunkPlacer(2, 1, 4, UniformInt.m_146622_(1, 4), 0.5F, UniformInt.m_146622_(0, 1), blockHolderGetter.m_254956_(ModTags.FIRSUN_LOGS_CAN_GROW_THROUGH)),
                BlockStateProvider.m_191382_(ModBlocks.FIRSUN_LEAVES.get()),
                new RandomSpreadFoliagePlacer(ConstantInt.m_146483_(3), ConstantInt.m_146483_(0), ConstantInt.m_146483_(2), 70), Optional.of(new MangroveRootPlacer(UniformInt.m_146622_(1, 3), BlockStateProvider.m_191382_(ModBlocks.FIRSUN_ROOTS.get()), Optional.of(new AboveRootPlacement(BlockStateProvider.m_191382_(Blocks.f_50016_), 0.5F)), new MangroveRootPlacement(blockHolderGetter.m_254956_(ModTags.FIRSUN_ROOTS_CAN_GROW_THROUGH), HolderSet.m_205806_(Block::m_204297_, new Block[]{Blocks.f_220864_, ModBlocks.MUDDY_FIRSUN_ROOTS.get()}), BlockStateProvider.m_191382_(ModBlocks.FIRSUN_ROOTS.get()), 8, 15, 0.2F))),
                new TwoLayersFeatureSize(2, 0, 2)).m_68249_(List.of(new LeaveVineDecorator(0.125F))).m_68244_().m_68251_()));

        // Pairs the mod's own cluster feature from Modfeatures with the vanilla
        // DripstoneClusterConfiguration record, so that feature receives these numbers as its
        // config. The ranges appear in record order, for example a height of 3–6 and a radius of
        // 2–8.
        bootstap.m_255272_(EXOTEL_DRIPSTONE_CLUSTER, new ConfiguredFeature<>(Modfeatures.EXOTEL_DRIPSTONE_CLUSTER.get(), new DripstoneClusterConfiguration(12, UniformInt.m_146622_(3,6), UniformInt.m_146622_(2, 8), 1, 3, UniformInt.m_146622_(2,4), UniformFloat.m_146605_(0.3F,0.7F), ClampedNormalFloat.m_146423_(0.1F, 0.3F, 0.1F, 0.9F), 0.1F, 3, 8)));
        // Also a Modfeatures feature, given a LargeDripstoneConfiguration. Here the first value,
        // 30, is the floor-to-ceiling search range, and column radii are drawn from 3 to 19.
        bootstap.m_255272_(EXOTEL_LARGE_DRIPSTONE, new ConfiguredFeature<>(Modfeatures.EXOTEL_LARGE_DRIPSTONE.get(), new LargeDripstoneConfiguration(30 ,UniformInt.m_146622_(3, 19), UniformFloat.m_146605_(0.4F, 2.0F), 0.33F, UniformFloat.m_146605_(0.3F, 0.9F), UniformFloat.m_146605_(0.4F, 1.0F), UniformFloat.m_146605_(0.0F, 0.3F), 4, 0.6F)));
        // Wraps two inline placed features of the mod's pointed-dripstone feature in a
        // SimpleRandomFeatureConfiguration. Both use identical PointedDripstoneConfiguration
        // values, and they differ only in placement. The first scans DOWN for up to 12 steps and
        // is then offset by 1. The second scans UP for up to 12 steps and is offset by -1. This
        // makes them mirror images of each other.
        bootstap.m_255272_(EXOTEL_POINTED_DRIPSTONE,
                new ConfiguredFeature<>(Feature.f_65755_, new SimpleRandomFeatureConfiguration(HolderSet.m_205809_(new Holder[]{
                        PlacementUtils.m_206502_(Modfeatures.EXOTEL_POINTED_DRIPSTONE.get(), new PointedDripstoneConfiguration(0.2F, 0.7F, 0.5F, 0.5F),
                                new PlacementModifier[]{EnvironmentScanPlacement.m_191657_(Direction.DOWN, BlockPredicate.m_190432_(), BlockPredicate.f_190394_, 12), RandomOffsetPlacement.m_191877_(ConstantInt.m_146483_(1))}),
                        PlacementUtils.m_206502_(Modfeatures.EXOTEL_POINTED_DRIPSTONE.get(), new PointedDripstoneConfiguration(0.2F, 0.7F, 0.5F, 0.5F),
                                new PlacementModifier[]{EnvironmentScanPlacement.m_191657_(Direction.UP, BlockPredicate.m_190432_(), BlockPredicate.f_190394_, 12), RandomOffsetPlacement.m_191877_(ConstantInt.m_146483_(-1))})
                }))));
        // Unlike the other entries, this one is registered through a FeatureUtils helper. Only the
        // feature is given, and no configuration object is built here.
        FeatureUtils.m_255061_(bootstap, SHADOW_DESERT_WELL, Modfeatures.SHADOW_DESERT_WELL.get());

        // Geode shells are listed from the inside out. The filling, inner layer, middle layer and
        // outer layer use GeodeLayerSettings radii of 1.7, 2.2, 3.2 and 4.2, and each radius must
        // be larger than the one before it. BUDDING_BLUE_CRYSTAL_BLOCK is the alternate inner
        // block, used with a 0.083 chance. Because the flag is true, the four bud and cluster
        // states are placed only next to that alternate layer, with a 0.35 chance each. The geode
        // can be shifted vertically between -16 and 16.
        bootstap.m_255272_(BLUE_CRYSTAL_GEODE, new ConfiguredFeature<>(Feature.f_159728_, new GeodeConfiguration(new GeodeBlockSettings(BlockStateProvider.m_191382_(Blocks.f_50016_), BlockStateProvider.m_191382_(ModBlocks.BLUE_CRYSTAL_BLOCK.get()), BlockStateProvider.m_191382_(ModBlocks.BUDDING_BLUE_CRYSTAL_BLOCK.get()), BlockStateProvider.m_191382_(Blocks.f_50730_), BlockStateProvider.m_191382_(Blocks.f_152597_), List.of(ModBlocks.SMALL_BLUE_CRYSTAL_BUD.get().m_49966_(), ModBlocks.MEDIUM_BLUE_CRYSTAL_BUD.get().m_49966_(), ModBlocks.LARGE_BLUE_CRYSTAL_BUD.get().m_49966_(), ModBlocks.BLUE_CRYSTAL_CLUSTER.get().m_49966_()), BlockTags.f_144287_, BlockTags.f_144289_), new GeodeLayerSettings(1.7, 2.2, 3.2, 4.2), new GeodeCrackSettings(0.95, 2.0, 2), 0.35, 0.083, true, UniformInt.m_146622_(4, 6), UniformInt.m_146622_(3, 4), UniformInt.m_146622_(1, 2), -16, 16, 0.05, 1)));
    }

}

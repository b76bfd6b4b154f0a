/*
 * Defines an ore feature whose configuration is read through the OreConfiguration codec and whose
 * placement defers to OreFeature. Static fields hold the feature and its configured and placed
 * holders; all start as null and none is assigned in this class, so placedFeature returns null
 * until other code sets PLACED_FEATURE. A nested rule test matches only the frost magma block from
 * ModBlocks, exposing itself through a single instance and a unit codec.
 */
package net.dorrotix.better_minecraft.world.ore;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Set;

import net.dorrotix.better_minecraft.block.ModBlocks;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.OreFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTestType;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public class BlueIceFeature extends OreFeature {
	public static BlueIceFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	public static final Set<ResourceLocation> GENERATE_BIOMES = null;

	public BlueIceFeature() {
		super(OreConfiguration.f_67837_);
	}

	/**
	 * Reads from the context without keeping the value, then returns the superclass placement
	 * result unchanged.
	 */
	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		context.m_159774_();
		return super.m_142674_(context);
	}


	/**
	 * Holds no state apart from the lazily filled block list, so the single INSTANCE is what the
	 * unit codec returns on every decode and what CUSTOM_MATCH supplies its codec for.
	 */
	private static class BlueIceFeatureRuleTest extends RuleTest {
		static final BlueIceFeatureRuleTest INSTANCE = new BlueIceFeatureRuleTest();
		private static final Codec<BlueIceFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<BlueIceFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		public static void init(FMLCommonSetupEvent event) {
		}
		private List<Block> base_blocks = null;

		/**
		 * The random source is ignored: a state matches exactly when its block is in base_blocks.
		 * The list is built on the first call, so ModBlocks.FROST_MAGMA_BLOCK is resolved only
		 * when a block is first tested, not when INSTANCE is created at class load.
		 */
		@Override
		public boolean m_213865_(BlockState blockAt, RandomSource random) {
			if (base_blocks == null)
				base_blocks = List.of(ModBlocks.FROST_MAGMA_BLOCK.get());
			return base_blocks.contains(blockAt.m_60734_());
		}

		@Override
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}

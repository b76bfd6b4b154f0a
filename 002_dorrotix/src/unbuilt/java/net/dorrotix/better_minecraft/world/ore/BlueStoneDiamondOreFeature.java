/*
 * Defines an ore feature that reads its configuration with the OreConfiguration codec and leaves
 * placement to OreFeature. Static fields for the feature and its configured and placed holders
 * start as null; feature() and placedFeature() return them as they stand, and nothing in this
 * class assigns them. A private rule test accepts only ModBlocks.BLUE_STONE, resolving that block
 * on its first test.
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
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.OreFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTestType;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public class BlueStoneDiamondOreFeature extends OreFeature {
	public static BlueStoneDiamondOreFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	/**
	 * Returns FEATURE as it is, without constructing one; it stays null until code outside this
	 * class assigns it.
	 */
	public static Feature<?> feature() {
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	public static final Set<ResourceLocation> GENERATE_BIOMES = null;

	public BlueStoneDiamondOreFeature() {
		super(OreConfiguration.f_67837_);
	}

	/**
	 * Delegates to OreFeature after reading from the context; the value read is not used, so the
	 * return value is exactly the superclass's.
	 */
	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
		context.m_159774_();
		return super.m_142674_(context);
	}

	/**
	 * Codec.unit reads nothing from its input, so decoding yields INSTANCE every time; the
	 * RuleTestType lambda supplies that codec.
	 */
	private static class BlueStoneDiamondOreFeatureRuleTest extends RuleTest {
		static final BlueStoneDiamondOreFeatureRuleTest INSTANCE = new BlueStoneDiamondOreFeatureRuleTest();
		private static final Codec<BlueStoneDiamondOreFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<BlueStoneDiamondOreFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;

		public static void init(FMLCommonSetupEvent event) {
		}
		private List<Block> base_blocks = null;

		/**
		 * Matches on the block alone, so every state of BLUE_STONE passes whatever its properties,
		 * and the random source plays no part.
		 */
		@Override
		public boolean m_213865_(BlockState blockAt, RandomSource random) {
			if (base_blocks == null)
				base_blocks = List.of(ModBlocks.BLUE_STONE.get());
			return base_blocks.contains(blockAt.m_60734_());
		}

		@Override
		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}

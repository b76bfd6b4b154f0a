/*
 * Defines an ore feature using the OreConfiguration codec, with placement left to OreFeature.
 * feature() constructs a fresh instance on each call and stores it in FEATURE, so FEATURE holds
 * the most recent one; the configured and placed holders start null and are not set here. A
 * private rule test matches only ModBlocks.BLUE_STONE, building its one-element block list on
 * first use.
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

public class OpalOreFeature extends OreFeature {
	public static OpalOreFeature FEATURE = null;
	public static Holder<ConfiguredFeature<OreConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	/**
	 * Each call replaces FEATURE with a new instance, so two calls return different objects and
	 * FEATURE refers only to the latest.
	 */
	public static Feature<?> feature() {
		FEATURE = new OpalOreFeature();
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	public static final Set<ResourceLocation> GENERATE_BIOMES = null;

	public OpalOreFeature() {
		super(OreConfiguration.f_67837_);
	}

	/**
	 * Returns the OreFeature result unchanged, after a context call whose value is not kept.
	 */
	@Override
	public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {

		context.m_159774_();

		return super.m_142674_(context);

	}

	private static class OpalOreFeatureRuleTest extends RuleTest {
		static final OpalOreFeatureRuleTest INSTANCE = new OpalOreFeatureRuleTest();
		private static final Codec<OpalOreFeatureRuleTest> CODEC = Codec.unit(() -> INSTANCE);
		private static final RuleTestType<OpalOreFeatureRuleTest> CUSTOM_MATCH = () -> CODEC;
		/**
		 * Filled on the first test; List.of makes it immutable, so the contains check never sees
		 * it change after that.
		 */
		private List<Block> base_blocks = null;

		public boolean m_213865_(BlockState blockAt, RandomSource random) {
			if (base_blocks == null)
				base_blocks = List.of(ModBlocks.BLUE_STONE.get());
			return base_blocks.contains(blockAt.m_60734_());
		}

		protected RuleTestType<?> m_7319_() {
			return CUSTOM_MATCH;
		}
	}
}

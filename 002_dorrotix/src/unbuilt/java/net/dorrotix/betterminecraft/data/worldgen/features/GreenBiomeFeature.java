/*
 * Generates a rare template structure in the exotel dimension. Each call rolls a 2% chance, then
 * picks a random column in the 16-by-16 area from the origin and a random depth below the
 * ocean-floor height. It places the green_biome template there only if the block at that spot is
 * BLUE_STONE. The static feature() builds the single instance and its configured and placed
 * holders, which placedFeature() then returns. The template is loaded by name on first use and
 * cached on the instance, and CaveProcedure runs at the anchor after each successful placement.
 */
package net.dorrotix.betterminecraft.data.worldgen.features;

import java.util.List;
import java.util.Set;

import net.dorrotix.betterminecraft.block.ModBlocks;
import net.dorrotix.betterminecraft.procedures.CaveProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class GreenBiomeFeature extends Feature<NoneFeatureConfiguration> {

	public static GreenBiomeFeature FEATURE = null;
	public static Holder<ConfiguredFeature<NoneFeatureConfiguration, ?>> CONFIGURED_FEATURE = null;
	public static Holder<PlacedFeature> PLACED_FEATURE = null;

	/**
	 * Must run before placedFeature(), which returns null until then. FEATURE is assigned first
	 * because the configured holder wraps it, and the placed holder wraps that in turn. Both use
	 * the id better_minecraft:green_biome, and the placed holder has an empty modifier list.
	 */
	public static Feature<?> feature() {
		FEATURE = new GreenBiomeFeature();
		CONFIGURED_FEATURE = FeatureUtils
				.m_206488_("better_minecraft:green_biome", FEATURE, FeatureConfiguration.f_67737_);
		PLACED_FEATURE = PlacementUtils.m_206509_("better_minecraft:green_biome", CONFIGURED_FEATURE, List.of());
		return FEATURE;
	}

	public static Holder<PlacedFeature> placedFeature() {
		return PLACED_FEATURE;
	}

	public static final Set<ResourceLocation> GENERATE_BIOMES = null;
	/**
	 * Holds the single dimension key better_minecraft:exotel, checked at the start of every
	 * placement.
	 */
	private final Set<ResourceKey<Level>> generate_dimensions = Set
			.of(ResourceKey.m_135785_(Registry.f_122819_, new ResourceLocation("better_minecraft:exotel")));
	private final List<Block> base_blocks;
	private StructureTemplate template = null;

	/**
	 * Reads BLUE_STONE from ModBlocks as soon as an instance is built, so that block must be
	 * resolvable before feature() is called.
	 */
	public GreenBiomeFeature() {
		super(NoneFeatureConfiguration.f_67815_);
		base_blocks = List.of((Block) ModBlocks.BLUE_STONE.get());
	}

	public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		int i = context.m_159777_().m_123341_();
		int j = context.m_159777_().m_123342_();
		int k = context.m_159777_().m_123343_();
		if (!generate_dimensions.contains(world.m_6018_().m_46472_()))
			return false;
		// Loaded lazily and kept for later calls. If the lookup gives null, the next check reports
		// nothing placed, and the lookup is tried again on the next call.
		if (this.template == null)
			this.template = world.m_6018_().m_8875_()
					.m_74341_(new ResourceLocation("better_minecraft", "green_biome"));
		if (this.template == null)
			return false;
		boolean flag = false;
		// nextInt gives 0..999999, so the sum runs 1..1000000 and passes for 20000 of those
		// values, a 2% chance per call.
		if (context.m_159776_().nextInt(1000000) + 1 <= 20000) {
			// nextInt(1) is always 0, so count is 1 and the loop body runs once.
			int count = context.m_159776_().nextInt(1) + 1;
			for (int index0 = 0; index0 < count; index0++) {
				i = context.m_159777_().m_123341_() + context.m_159776_().nextInt(16);
				k = context.m_159777_().m_123343_() + context.m_159776_().nextInt(16);
				j = world.m_6924_(Heightmap.Types.OCEAN_FLOOR_WG, i, k);
				// Picks a depth under the surface height. With a height of 64, nextInt gives
				// 0..63, subtracting 24 gives -24..39, and abs folds that to 0..39. Math.max keeps
				// the bound at least 1, because nextInt rejects a bound of 0 or less.
				j = Math.abs(context.m_159776_().nextInt(Math.max(1, j)) - 24);
				if (base_blocks.contains(world.m_8055_(new BlockPos(i, j + 0, k)).m_60734_())) {
					BlockPos spawnTo = new BlockPos(i + 0, j + 0, k + 0);
					int posAX = spawnTo.m_123341_();
					int posAY = spawnTo.m_123342_();
					int posAZ = spawnTo.m_123343_();
					// The anchor is also passed as the pivot, so mirroring and rotation turn about
					// the anchor block. The index bounds 2 and 3 pick only the first two Mirror
					// values and the first three Rotation values.
					if (this.template.m_74536_(context.m_159774_(), spawnTo, spawnTo, new StructurePlaceSettings()
							.m_74377_(Mirror.values()[context.m_159776_().nextInt(2)])
							.m_74379_(Rotation.values()[context.m_159776_().nextInt(3)])
							.m_74390_(context.m_159776_()).m_74383_(BlockIgnoreProcessor.f_74046_).m_74392_(false),
							context.m_159776_(), 2)) {
						flag = true;
						{
							// Runs only after the template reports a successful placement, at the
							// anchor coordinates captured above.
							CaveProcedure.execute(world, posAX/*x*/, posAY/*y*/, posAZ/*z*/);
						}
					}
				}
			}
		}
		// True only when the template was placed. A failed roll, block check or placement leaves
		// it false.
		return flag;
	}

}

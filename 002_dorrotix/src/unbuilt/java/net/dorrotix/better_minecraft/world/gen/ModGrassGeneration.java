/*
 * Adds vegetation placed features to a loading biome according to its ModBiomeDictionary types.
 * The event's biome name becomes a biome ResourceKey, and its types are fetched once. Each if
 * block then appends to the VEGETAL_DECORATION list from the event's generation settings. The
 * checks are independent, so a biome carrying several types receives every matching addition.
 */
package net.dorrotix.better_minecraft.world.gen;

import java.util.List;
import java.util.Set;

import net.dorrotix.better_minecraft.data.worldgen.placement.ModVegetation;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.data.worldgen.placement.VegetationPlacements;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.event.world.BiomeLoadingEvent;

public class ModGrassGeneration
{
	public static void generateGrass(BiomeLoadingEvent event)
	{
		// Builds the biome key from event.getName() and Registry.f_122885_ so the types for this
		// biome can be looked up.
		ResourceKey<Biome> key = ResourceKey.m_135785_(Registry.f_122885_, event.getName());
		Set<ModBiomeDictionary.Type> types = ModBiomeDictionary.getTypes(key);

		if (types.contains(ModBiomeDictionary.Type.BFOREST))
		{
			// Features reach the biome only by being added to this returned list; nothing else is
			// written back to the event.
			List<Holder<PlacedFeature>> base = event.getGeneration().getFeatures(GenerationStep.Decoration.VEGETAL_DECORATION);
			base.add(ModVegetation.PATCH_BLOGRE_GRASS_B);
			base.add(ModAquaticPlacements.EXOTEL_SEAGRASS_NORMAL);
		}

		// A biome tagged both BFOREST and BPLAINS reaches both blocks, so add is called twice with
		// PATCH_BLOGRE_GRASS_B and twice with EXOTEL_SEAGRASS_NORMAL.
		if (types.contains(ModBiomeDictionary.Type.BPLAINS))
		{
			List<Holder<PlacedFeature>> base = event.getGeneration().getFeatures(GenerationStep.Decoration.VEGETAL_DECORATION);
			base.add(ModVegetation.PATCH_BLOGRE_GRASS_B);
			base.add(ModAquaticPlacements.EXOTEL_SEAGRASS_NORMAL);
		}

		// BFOREST and BPLAINS biomes get PATCH_BLOGRE_FLOWER in a second pass, so their list order
		// is grass, seagrass, flower.
		if (types.contains(ModBiomeDictionary.Type.BFOREST))
		{
			List<Holder<PlacedFeature>> base = event.getGeneration().getFeatures(GenerationStep.Decoration.VEGETAL_DECORATION);
			base.add(ModVegetation.PATCH_BLOGRE_FLOWER);
		}

		if (types.contains(ModBiomeDictionary.Type.BPLAINS))
		{
			List<Holder<PlacedFeature>> base = event.getGeneration().getFeatures(GenerationStep.Decoration.VEGETAL_DECORATION);
			base.add(ModVegetation.PATCH_BLOGRE_FLOWER);
		}

		// For RSAVANNA, this block and the next append short grass, then seagrass, then
		// PATCH_TALL_REDIGRE_GRASS.
		if (types.contains(ModBiomeDictionary.Type.RSAVANNA))
		{
			List<Holder<PlacedFeature>> base = event.getGeneration().getFeatures(GenerationStep.Decoration.VEGETAL_DECORATION);
			base.add(ModVegetation.PATCH_REDIGRE_GRASS_B);
			base.add(ModAquaticPlacements.EXOTEL_SEAGRASS_NORMAL);
		}

		if (types.contains(ModBiomeDictionary.Type.RSAVANNA))
		{
			List<Holder<PlacedFeature>> base = event.getGeneration().getFeatures(GenerationStep.Decoration.VEGETAL_DECORATION);
			base.add(ModVegetation.PATCH_TALL_REDIGRE_GRASS);
		}

		// For FFOREST, this block and the next append grass first, then PATCH_FLONRE_PLANT and
		// seagrass.
		if (types.contains(ModBiomeDictionary.Type.FFOREST))
		{
			List<Holder<PlacedFeature>> base = event.getGeneration().getFeatures(GenerationStep.Decoration.VEGETAL_DECORATION);
			base.add(ModVegetation.PATCH_FLONRE_GRASS_B);
		}

		if (types.contains(ModBiomeDictionary.Type.FFOREST))
		{
			List<Holder<PlacedFeature>> base = event.getGeneration().getFeatures(GenerationStep.Decoration.VEGETAL_DECORATION);
			base.add(ModVegetation.PATCH_FLONRE_PLANT);
			base.add(ModAquaticPlacements.EXOTEL_SEAGRASS_NORMAL);
		}

		// SDESERT gets seagrass plus the vanilla placement VegetationPlacements.f_195461_.
		if (types.contains(ModBiomeDictionary.Type.SDESERT))
		{
			List<Holder<PlacedFeature>> base = event.getGeneration().getFeatures(GenerationStep.Decoration.VEGETAL_DECORATION);
			base.add(ModAquaticPlacements.EXOTEL_SEAGRASS_NORMAL);
			base.add(VegetationPlacements.f_195461_);
		}

		// ALPHA biomes receive seagrass and nothing else from this method.
		if (types.contains(ModBiomeDictionary.Type.ALPHA))
		{
			List<Holder<PlacedFeature>> base = event.getGeneration().getFeatures(GenerationStep.Decoration.VEGETAL_DECORATION);
			base.add(ModAquaticPlacements.EXOTEL_SEAGRASS_NORMAL);
		}
	}
}

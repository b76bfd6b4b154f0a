/*
 * Adds the SHADOW_DESERT_WELL placed feature to biomes whose ModBiomeDictionary types include
 * SDESERT, in the SURFACE_STRUCTURES decoration step. It resolves the event's biome name to a key,
 * looks up that biome's types, and leaves every other biome's feature lists untouched.
 */
package net.dorrotix.better_minecraft.world.gen;

import java.util.List;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.event.world.BiomeLoadingEvent;

public class ModNonStructureGeneration
{
	public static void generateStructure(BiomeLoadingEvent event)
	{
		ResourceKey<Biome> key = ResourceKey.m_135785_(Registry.f_122885_, event.getName());
		Set<ModBiomeDictionary.Type> types = ModBiomeDictionary.getTypes(key);


		if (types.contains(ModBiomeDictionary.Type.SDESERT))
		{
			List<Holder<PlacedFeature>> base = event.getGeneration().getFeatures(GenerationStep.Decoration.SURFACE_STRUCTURES);
			base.add(ModPlacedFeatures.SHADOW_DESERT_WELL);
		}
	}

}

/*
 * Registers world-generation features with Fabric's biome modification API when initialize() runs.
 * Each call pairs a biome selector with a placed-feature key and puts the feature in the vegetal
 * decoration step.
 */
package net.dorrotix.exotelcraft.world.biome;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.GenerationStep;

public class ModBiomeInjection {
    public static void initialize(){
        //adds custom trees to biomes
         BiomeModifications.addFeature(BiomeSelectors.includeByKey(Biomes.PLAINS, Biomes.SUNFLOWER_PLAINS, Biomes.FOREST, Biomes.FLOWER_FOREST),
                 GenerationStep.Decoration.VEGETAL_DECORATION, ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.fromNamespaceAndPath("exotelcraft","trees_wild_cherry_rare")));


        // Unlike the tree feature, this one targets every biome and is looked up under the default
        // namespace, not the mod's own.
        BiomeModifications.addFeature(BiomeSelectors.all(),
                GenerationStep.Decoration.VEGETAL_DECORATION, ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.withDefaultNamespace("barrel")));
    }
}

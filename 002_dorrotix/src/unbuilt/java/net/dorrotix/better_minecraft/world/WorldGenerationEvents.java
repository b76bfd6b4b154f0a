/*
 * Subscribes automatically, for mod id better_minecraft, to Forge's biome loading event. For each
 * biome it runs the tree, grass and entity-spawn additions, in that order, against the same event.
 */
package net.dorrotix.better_minecraft.world;

import net.dorrotix.better_minecraft.world.gen.ModEntityGeneration;
import net.dorrotix.better_minecraft.world.gen.ModGrassGeneration;
import net.dorrotix.better_minecraft.world.gen.ModTreeGeneration;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "better_minecraft")
public class WorldGenerationEvents
{
	@SubscribeEvent
	public static void ModWorldGeneration(BiomeLoadingEvent event)
	{
		ModTreeGeneration.generateTrees(event);
		ModGrassGeneration.generateGrass(event);

		ModEntityGeneration.onEntitySpawn(event);
	}
}

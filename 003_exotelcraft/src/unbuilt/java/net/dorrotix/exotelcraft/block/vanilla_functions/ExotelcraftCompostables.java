/*
 * Builds a map from items to float chances, once and on first request. It covers the mod's plants,
 * saplings, leaves, grasses and flowers plus the alpha rose. Each key is the result of method_8389
 * on a block fetched from ModBlocks or AlphaBlocks, and each value is what the class comment calls
 * the composter chance.
 */
package net.dorrotix.exotelcraft.block.vanilla_functions;

import com.google.common.base.Suppliers;

import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import java.util.function.Supplier;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.mc_alpha.world.level.block.AlphaBlocks;
import net.minecraft.class_1792;

/**
 * Exotelcraft compostable entries and composter chances.
 */
public class ExotelcraftCompostables {

	/**
	 * Suppliers.memoize defers the lambda until the first get() and then returns the same mutable
	 * map every time. The ModBlocks entries are therefore fetched only at that point, and any
	 * caller's edits are seen by every later caller.
	 */
	public static final Supplier<Object2FloatOpenHashMap<class_1792>> COMPOSTABLES = Suppliers.memoize(() -> {
		Object2FloatOpenHashMap<class_1792> list = new Object2FloatOpenHashMap<>();
		// Values fall into three tiers: 0.3, 0.5 and 0.65. An item absent from the map reads as
		// fastutil's default return value, which is 0 unless changed.
		list.put(ModBlocks.SHADOW_CACTUS.get().method_8389(), 0.5F);
		list.put(ModBlocks.BLOGRE_GRASS.get().method_8389(), 0.3F);
		list.put(ModBlocks.TALL_REDIGRE_GRASS.get().method_8389(), 0.5F);
		list.put(ModBlocks.REDIGRE_GRASS.get().method_8389(), 0.3F);
		list.put(AlphaBlocks.ALPHA_ROSE.get().method_8389(), 0.65F);
		list.put(ModBlocks.ORANHROOM.get().method_8389(), 0.65F);
		list.put(ModBlocks.ORANHROOM_ROOTS.get().method_8389(), 0.65F);
		list.put(ModBlocks.ORANHROOM_ROOTS_HANGING.get().method_8389(), 0.65F);
		list.put(ModBlocks.GREEN_MUSHROOM.get().method_8389(), 0.65F);
		list.put(ModBlocks.GREEN_ROOTS.get().method_8389(), 0.65F);
		list.put(ModBlocks.GREEN_ROOTS_HANGING.get().method_8389(), 0.65F);
		list.put(ModBlocks.FLONRE_PLANT.get().method_8389(), 0.65F);
		list.put(ModBlocks.FLONRE_GRASS.get().method_8389(), 0.3F);
		list.put(ModBlocks.EXOTEL_SEAGRASS.get().method_8389(), 0.3F);
		list.put(ModBlocks.BLOGRE_SAPLING.get().method_8389(), 0.3F);
		list.put(ModBlocks.BLOGRE_LEAVES.get().method_8389(), 0.3F);
		list.put(ModBlocks.REDIGRE_SAPLING.get().method_8389(), 0.3F);
		list.put(ModBlocks.REDIGRE_LEAVES.get().method_8389(), 0.3F);
		list.put(ModBlocks.FLONRE_SAPLING.get().method_8389(), 0.3F);
		list.put(ModBlocks.FLONRE_LEAVES.get().method_8389(), 0.3F);
		list.put(ModBlocks.WILD_CHERRY_SAPLING.get().method_8389(), 0.3F);
		list.put(ModBlocks.WILD_CHERRY_LEAVES.get().method_8389(), 0.3F);
		list.put(ModBlocks.FIRSUN_SAPLING.get().method_8389(), 0.3F);
		list.put(ModBlocks.FIRSUN_LEAVES.get().method_8389(), 0.3F);
		list.put(ModBlocks.BLOGRE_FLOWER.get().method_8389(), 0.65F);

		return list;
	});
}

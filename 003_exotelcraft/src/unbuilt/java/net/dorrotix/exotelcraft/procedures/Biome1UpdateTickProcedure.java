/*
 * Regrows one cell: when the cell at the converted coordinates holds the class_2246.field_10124
 * block, blue stone directly below becomes orange nylium and the cell randomly gets a mushroom,
 * roots or that block's default state. With no blue stone below, the cell may instead get hanging
 * roots under blue stone above.
 */
package net.dorrotix.exotelcraft.procedures;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3532;

public class Biome1UpdateTickProcedure {
	public static void execute(class_1936 world, double x, double y, double z) {
		if (class_2246.field_10124 == world.method_8320(new class_2338(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z))).method_26204()) {
			if (ModBlocks.BLUE_STONE == world.method_8320(new class_2338(class_3532.method_15357(x), class_3532.method_15357(y - 1), class_3532.method_15357(z))).method_26204()) {
				world.method_8652(new class_2338(class_3532.method_15357(x), class_3532.method_15357(y - 1), class_3532.method_15357(z)),
						ModBlocks.ORANGE_NYLIUM.defaultBlockState(), 3);
				// Each branch draws a fresh Math.random(), so roots come out with chance 0.95 ×
				// 0.2 = 0.19 and the default state with 0.76, not 0.2 and 0.75.
				if (0.05 >= Math.random()) {
					world.method_8652(new class_2338(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z)), ModBlocks.ORANHROOM.defaultBlockState(), 3);
				} else if (0.2 >= Math.random()) {
					world.method_8652(new class_2338(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z)),
							ModBlocks.ORANHROOM_ROOTS.defaultBlockState(), 3);
				} else {
					world.method_8652(new class_2338(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z)),
							class_2246.field_10124.method_9564(), 3);
				}
			} else {
				// The random test runs first and && short-circuits, so the block above is only
				// read on about one call in five.
				if (0.2 >= Math.random() && ModBlocks.BLUE_STONE == world.method_8320(new class_2338(class_3532.method_15357(x), class_3532.method_15357(y + 1), class_3532.method_15357(z))).method_26204()) {
					world.method_8652(new class_2338(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z)),
							ModBlocks.ORANHROOM_ROOTS_HANGING.defaultBlockState(), 3);
				} else {
					world.method_8652(new class_2338(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z)),
							class_2246.field_10124.method_9564(), 3);
				}
			}
		}
	}
}

/*
 * Does the same pass as the orange version with green blocks: a marker cell over blue stone turns
 * that stone into GREEN_NYLIUM_BLUE_STONE and gets a mushroom (5%), roots (19%) or the field_10124
 * state. A cell without blue stone below may get hanging roots when blue stone sits above.
 */
package net.dorrotix.exotelcraft.procedures;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

public class Biome2UpdateTickProcedure {
	public static void execute(class_1936 world, double x, double y, double z) {
		// Positions use (int) casts, which truncate toward zero: x = -0.5 gives 0 rather than -1,
		// so negative coordinates can map to a different cell than a floor would.
		if (class_2246.field_10124 == world.method_8320(new class_2338((int) (x), (int) (y), (int) (z))).method_26204()) {
			if (ModBlocks.BLUE_STONE == world.method_8320(new class_2338((int) (x), (int) (y - 1), (int) (z))).method_26204()) {
				world.method_8652(new class_2338((int) (x), (int) (y - 1), (int) (z)),
						ModBlocks.GREEN_NYLIUM_BLUE_STONE.defaultBlockState(), 3);
				if (0.05 >= Math.random()) {
					world.method_8652(new class_2338((int) x, (int) y, (int) z), ModBlocks.GREEN_MUSHROOM.defaultBlockState(), 3);
				} else if (0.2 >= Math.random()) {
					world.method_8652(new class_2338((int) x, (int) y, (int) z), ModBlocks.GREEN_ROOTS.defaultBlockState(), 3);
				} else {
					world.method_8652(new class_2338((int) x, (int) y, (int) z), class_2246.field_10124.method_9564(), 3);
				}
			} else {
				if (0.2 >= Math.random() && ModBlocks.BLUE_STONE == world.method_8320(new class_2338((int) (x), (int) (y + 1), (int) (z))).method_26204()) {
					world.method_8652(new class_2338((int) (x), (int) (y), (int) (z)),
							ModBlocks.GREEN_ROOTS_HANGING.defaultBlockState(), 3);
				} else {
					world.method_8652(new class_2338((int) (x), (int) (y), (int) (z)),
							class_2246.field_10124.method_9564(), 3);
				}
			}
		}
	}
}

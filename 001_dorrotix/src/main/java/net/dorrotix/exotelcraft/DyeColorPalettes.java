/*
 * Holds two fixed dye sets: six rainbow colors ordered from red to purple, and two neutral shades.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.item.DyeColor;

public class DyeColorPalettes {
	public static final DyeColor[] rainbowDyes = new DyeColor[] {
			DyeColor.RED, DyeColor.YELLOW, DyeColor.LIME, DyeColor.CYAN, DyeColor.BLUE, DyeColor.PURPLE
	};
	public static final DyeColor[] neutralDyes = new DyeColor[] {
			DyeColor.WHITE, DyeColor.GRAY
	};
}

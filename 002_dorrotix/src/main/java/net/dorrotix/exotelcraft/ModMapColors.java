/*
 * Holds one shared MapColor built from index 63 and an RGB value.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.material.MapColor;

public class ModMapColors {

    public static final MapColor MAP_COLOR = new MapColor(63, 0xE2D49A);
}

/*
 * Defines one extra MapColor constant, created once when the class loads.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.material.MapColor;

public class CustomMapColors {
    public static final MapColor customColor = new MapColor(63, 14865562);
}

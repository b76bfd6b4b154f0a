/*
 * Holds one extra map color constant built from an id and a color value.
 */
package net.dorrotix.exotelcraft.world.level.material;

import net.minecraft.world.level.material.MapColor;

public class ModMapColor {
    public static final MapColor POTATO = new MapColor(63, 14865562);
}

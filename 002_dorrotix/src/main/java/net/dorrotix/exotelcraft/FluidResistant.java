/*
 * Lets a type say whether it can submerge in a fluid; by default, never.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.material.Fluid;

public interface FluidResistant {
    default boolean canSubmergeIn(Fluid state) {
        return false;
    }
}

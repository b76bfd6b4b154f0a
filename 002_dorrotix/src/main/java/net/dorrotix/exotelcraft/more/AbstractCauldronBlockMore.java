/*
 * Declares a per-fluid yes/no check whose default answers false for every fluid.
 */
package net.dorrotix.exotelcraft.more;

import net.minecraft.world.level.material.Fluid;

public interface AbstractCauldronBlockMore {
    default boolean canReceiveStalactiteDripApril(Fluid fluid) {
        return false;
    }
}

/*
 * Lets implementers accept stalactite drips of a fluid; refuses by default.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.material.Fluid;

public interface FluidDripReceiver {

    default boolean canReceiveStalactiteDripApril(Fluid fluid) {
        return false;
    }
}

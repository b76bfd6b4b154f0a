package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.WalkAnimationState;

/**
 * Gives implementers a walk-animation update hook whose default does nothing.
 */
public interface ExoWalkAnimationListener {
    default void onWalkAnimationUpdate(WalkAnimationState pWalkAnimationState) {}
}

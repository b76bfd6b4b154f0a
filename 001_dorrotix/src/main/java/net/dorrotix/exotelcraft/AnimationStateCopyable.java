package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.WalkAnimationState;

/**
 * Added to {@link WalkAnimationState} by WalkAnimationStateMixin: takes on another state's speed, previous speed and position.
 */
public interface AnimationStateCopyable {
    /**
     * Called on the receiving state, with the state to take values from as argument.
     */
    void copyFrom(WalkAnimationState from);
}

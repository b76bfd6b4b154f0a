/*
 * copyFrom takes a source WalkAnimationState, and its default body does nothing.
 */
package net.dorrotix.exotelcraft.more;

import net.minecraft.world.entity.WalkAnimationState;

public interface WalkAnimationStateMore {
    default void copyFrom(WalkAnimationState source){}
}

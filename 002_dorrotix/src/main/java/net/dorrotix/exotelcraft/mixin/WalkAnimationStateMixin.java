/*
 * Adds copyFrom to WalkAnimationState through WalkAnimationStateMore, overwriting this state's old
 * speed, speed and position with another state's values so both animate identically from then on.
 */
package net.dorrotix.exotelcraft.mixin;

import net.dorrotix.exotelcraft.more.WalkAnimationStateMore;
import net.minecraft.world.entity.WalkAnimationState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(WalkAnimationState.class)
public class WalkAnimationStateMixin implements WalkAnimationStateMore
{
    @Shadow public float speedOld;
    @Shadow public float speed;
    @Shadow public float position;

    @Override
    public void copyFrom(WalkAnimationState state) {
        this.speedOld = state.speedOld;
        this.speed = state.speed;
        this.position = state.position;
    }
}

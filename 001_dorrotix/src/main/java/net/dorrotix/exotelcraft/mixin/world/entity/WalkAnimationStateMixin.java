/*
 * Lets one walk animation state copy another's speedOld, speed and position, so the two animate in
 * step.
 */
package net.dorrotix.exotelcraft.mixin.world.entity;

import net.dorrotix.exotelcraft.AnimationStateCopyable;
import net.minecraft.world.entity.WalkAnimationState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(WalkAnimationState.class)
public class WalkAnimationStateMixin implements AnimationStateCopyable {
    @Shadow
    public float speedOld;

    @Shadow
    public float speed;

    @Shadow
    public float position;

    @Override
    public void copyFrom(WalkAnimationState From) {
        this.speedOld = From.speedOld;
        this.speed = From.speed;
        this.position = From.position;
    }
}

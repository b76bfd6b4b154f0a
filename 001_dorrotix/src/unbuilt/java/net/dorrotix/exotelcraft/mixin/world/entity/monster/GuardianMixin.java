/*
 * Makes canTransformBreatheInAir return false for guardians, which also covers any type built on
 * Guardian.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.world.entity.monster.Guardian;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Guardian.class)
public class GuardianMixin implements TransformableEntity {
    @Override
    public boolean canTransformBreatheInAir() {
        return false;
    }
}

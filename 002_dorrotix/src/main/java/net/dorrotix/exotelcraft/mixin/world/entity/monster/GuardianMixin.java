/*
 * Makes Guardian a TransformableEntity that answers false to canTransformBreatheInAir.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.world.entity.monster.Guardian;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Guardian.class)
public class GuardianMixin implements TransformableEntity {
    @Override
    public boolean canTransformBreatheInAir(){
        return false;
    }
}

/*
 * Makes canTransformFly return true for phantoms by adding TransformableEntity to the Phantom
 * class.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.world.entity.monster.Phantom;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Phantom.class)
public class PhantomMixin implements TransformableEntity {
    @Override
    public boolean canTransformFly() {
        return true;
    }
}

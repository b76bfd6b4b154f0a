/*
 * Marks parrots as able to fly while transformed.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.animal;

import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.world.entity.animal.parrot.Parrot;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Parrot.class)
public class ParrotMixin implements TransformableEntity {

    @Override
    public boolean canTransformFly() {
        return true;
    }
}

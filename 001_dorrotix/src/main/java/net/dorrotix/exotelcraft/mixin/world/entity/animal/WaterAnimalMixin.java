/*
 * Makes WaterAnimal answer false to canTransformBreatheInAir, so a water animal used as a
 * transform reports that it cannot breathe in air.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.animal;

import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.world.entity.animal.fish.WaterAnimal;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(WaterAnimal.class)
public class WaterAnimalMixin implements TransformableEntity {
    @Override
    public boolean canTransformBreatheInAir() {
        return false;
    }
}

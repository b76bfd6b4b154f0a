/*
 * Bats answer true when TransformableEntity asks canTransformFly.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.ambient;

import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.world.entity.ambient.Bat;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Bat.class)
public class BatMixin implements TransformableEntity {

    @Override
    public boolean canTransformFly() {
        return true;
    }
}

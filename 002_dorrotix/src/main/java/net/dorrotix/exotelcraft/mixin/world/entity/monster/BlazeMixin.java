/*
 * Makes Blaze a TransformableEntity that answers true to canTransformFly.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.world.entity.monster.Blaze;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Blaze.class)
public class BlazeMixin implements TransformableEntity {
    @Override
    public boolean canTransformFly(){
        return true;
    }
}

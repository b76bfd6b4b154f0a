/*
 * Makes Ghast a TransformableEntity that answers true to canTransformFly.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.monster;

import net.dorrotix.exotelcraft.TransformableEntity;
import net.minecraft.world.entity.monster.Ghast;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Ghast.class)
public class GhastMixin implements TransformableEntity {
    @Override
    public boolean canTransformFly(){
        return true;
    }
}

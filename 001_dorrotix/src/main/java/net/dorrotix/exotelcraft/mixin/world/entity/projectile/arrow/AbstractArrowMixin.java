/*
 * Gives arrows a public setter for their private life counter through LifeSettable, writing
 * straight into the shadowed AbstractArrow field.
 */
package net.dorrotix.exotelcraft.mixin.world.entity.projectile.arrow;

import net.dorrotix.exotelcraft.LifeSettable;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(AbstractArrow.class)
public class AbstractArrowMixin implements LifeSettable {

    @Shadow private int life;

    @Override
    public void setLife(int life) {
        this.life = life;
    }
}

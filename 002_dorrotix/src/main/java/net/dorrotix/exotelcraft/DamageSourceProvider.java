/*
 * Declares the damage sources that callers request: suffocation, pressure, impact, heat, and
 * crushing caused by a given living entity.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public interface DamageSourceProvider {
     DamageSource getSuffocation();
    DamageSource getEntityCrush(LivingEntity entity);
    DamageSource getPressure();
    DamageSource getImpact();
    DamageSource getHeat();
}

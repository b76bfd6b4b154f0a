/*
 * Supplies the mod's named damage sources; devour builds one that is tied to the given living
 * target.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public interface ModDamageSources {
    DamageSource midasTouch();

    DamageSource onMoon();

    DamageSource potatoHeat();

    DamageSource potatoMagic();

    DamageSource devour(LivingEntity target);
}

package net.dorrotix.exotelcraft.more;

import net.minecraft.world.damagesource.DamageSource;

/**
 * Requires four named damage sources, each built by the implementer, with no defaults.
 */
public interface DamageSourcesMore {
    DamageSource potatoHeat();
    DamageSource potatoMagic();
    DamageSource onMoon();
    DamageSource midasTouch();
}

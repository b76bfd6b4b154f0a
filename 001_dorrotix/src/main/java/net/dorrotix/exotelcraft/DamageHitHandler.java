/*
 * Single-method callback that receives a mob, the server level, the damage source, the damage
 * amount and a fatal flag, so it can be given as a lambda.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;

@FunctionalInterface
public interface DamageHitHandler {
    /**
     * Ignores every argument, for callers that need a handler but want no effect.
     */
    DamageHitHandler NO_OP = (mob, level, source, damage, fatalBite) -> {};

    void apply(CarriedBlockEntity mob, ServerLevel level, DamageSource source, float damage, boolean fatalBite);
}

/*
 * Mixin invoker that builds a SimpleParticleType through its constructor.
 */
package net.dorrotix.exotelcraft.mixin.access;

import net.minecraft.core.particles.SimpleParticleType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(SimpleParticleType.class)
public interface SimpleParticleTypeAccessor {
    /**
     * The flag goes straight to the constructor's overrideLimiter argument.
     */
    @Invoker("<init>")
    static SimpleParticleType e_create(boolean pOverrideLimiter) {
        throw new Error("Mixin did not apply!");
    }
}

/*
 * Mixin accessor that exposes SimpleParticleType's constructor, which takes a single boolean, as a
 * static factory method named e_create.
 */
package net.dorrotix.exotelcraft.mixin.access;

import net.minecraft.core.particles.SimpleParticleType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(SimpleParticleType.class)
public interface SimpleParticleTypeAccessor {
    @Invoker("<init>")
    static SimpleParticleType e_create(boolean type) {
        throw new Error("Mixin did not apply!");
    }
}

/*
 * Declares two particle types under the better_minecraft namespace in a Forge DeferredRegister.
 * The suppliers run only when the register performs registration, so each RegistryObject can be
 * read with get() only after that.
 */
package net.dorrotix.better_minecraft.particles;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticleTYpes {
    public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "better_minecraft");

    /**
     * Both entries are plain SimpleParticleType instances built with false; only the registry name
     * tells them apart.
     */
    public static final RegistryObject<ParticleType<?>> CHERRY_LEAVE = REGISTRY.register(
            "cherry_leave", () -> (new SimpleParticleType(false))
    );

    public static final RegistryObject<ParticleType<?>> EX_PORTAL_PART = REGISTRY.register(
            "ex_portal_part", () -> (new SimpleParticleType(false))
    );

}

/*
 * Registers five custom particle types at the start of the client's provider registration, using
 * the shadowed register overloads. One overload takes a ready-made ParticleProvider. The other
 * takes a factory that receives the particle's sprite set and builds a provider from it.
 */
package net.dorrotix.exotelcraft.mixin.client.particle;

import net.dorrotix.exotelcraft.SparkParticle;
import net.dorrotix.exotelcraft.CustomParticles;
import net.dorrotix.exotelcraft.CyclingSpriteParticle;
import net.dorrotix.exotelcraft.SpinningParticle;
import net.dorrotix.exotelcraft.ReversePortalParticle;
import net.dorrotix.exotelcraft.ModParticles;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleResources;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ParticleResources.class)
public abstract class ParticleResourcesMixin {
    /**
     * Overload for providers that need no sprite set.
     */
    @Shadow
    protected abstract <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider);

    /**
     * Overload whose factory is handed the sprite set loaded for the particle type.
     */
    @Shadow
    protected abstract <T extends ParticleOptions> void register(ParticleType<T> type, ParticleResources.SpriteParticleRegistration<T> particleMetaFactory);

    /**
     * At HEAD, these registrations happen before the vanilla registrations in the same method.
     */
    @Inject(method = "registerProviders", at = @At("HEAD"))
    private void registerProvidersMixin(CallbackInfo ci) {
        this.register(ModParticles.secondParticle, CyclingSpriteParticle.Provider::new);
        // The first and fourth particles pass the same three float constants to their providers.
        this.register(ModParticles.fourthParticle, spriteSet -> new ReversePortalParticle.ReversePortalProvider(spriteSet, 0.6f, 1.0f, 0.2f));
        this.register(ModParticles.firstParticle, spriteSet -> new CustomParticles.Provider(spriteSet, 0.6f, 1.0f, 0.2f));
        this.register(ModParticles.fifthParticle, SpinningParticle.SpinningParticleProvider::new);
        this.register(ModParticles.thirdParticle, SparkParticle.SparkParticleFactory::new);
    }
}

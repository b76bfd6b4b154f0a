/*
 * Registers client particle providers for five mod particle types by hooking the engine's provider
 * registration, so each type gets a factory that builds particles from its sprite set.
 */
package net.dorrotix.exotelcraft.mixin.client;

import net.dorrotix.exotelcraft.ModParticles;
import net.dorrotix.exotelcraft.SimpleParticles;
import net.dorrotix.exotelcraft.ReversePortalParticles;
import net.dorrotix.exotelcraft.PortalParticles;
import net.dorrotix.exotelcraft.ExtraParticles;
import net.dorrotix.exotelcraft.MoreParticles;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ParticleEngine.class)
public class ParticleEngineMixin {

    /**
     * The empty body is only a placeholder; Mixin binds these calls to the engine's own private
     * register method, which maps a particle type to its provider factory.
     */
    @Shadow
    private <T extends ParticleOptions> void register(ParticleType<T> type, ParticleEngine.SpriteParticleRegistration<T> providerFactory){}

    /**
     * Not cancellable, so these five registrations run first and the engine's own registrations
     * still follow.
     */
    @Inject(at = @At("HEAD"), method = "registerProviders()V")
    private void registerProvidersMixin(CallbackInfo ci) {
        // A constructor reference fits here because the provider is built from the sprite set
        // alone.
        register(ModParticles.secondParticle, SimpleParticles.Provider::new);
        // These lambdas pass the sprite set plus three fixed float arguments, and the fourth and
        // first particles share the same values with different provider classes.
        register(ModParticles.fourthParticle, sprites -> new ReversePortalParticles.ReversePortalProvider(sprites, 0.6F, 1F, 0.2F));
        register(ModParticles.firstParticle, sprites -> new PortalParticles.Provider(sprites, 0.6F, 1F, 0.2F));
        register(ModParticles.fifthParticle, ExtraParticles.Provider::new);
        register(ModParticles.thirdParticle, MoreParticles.Provider::new);
    }

}

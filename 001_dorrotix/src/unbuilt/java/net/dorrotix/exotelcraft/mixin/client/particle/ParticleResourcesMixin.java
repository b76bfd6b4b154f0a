/*
 * Registers this mod's providers for its five particle types when the client's particle resources
 * set up providers. The injection runs at the head of registerProviders, ahead of the method's own
 * registrations. Lambdas that take a sprite set go through the registration overload, which builds
 * the provider from the sprite set for that type.
 */
package net.dorrotix.exotelcraft.mixin.client.particle;

import net.dorrotix.exotelcraft.SpriteParticle;
import net.dorrotix.exotelcraft.SparkParticles;
import net.dorrotix.exotelcraft.GlowParticles;
import net.dorrotix.exotelcraft.SpinningParticle;
import net.dorrotix.exotelcraft.ModParticles;
import net.dorrotix.exotelcraft.ColoredParticles;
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
     * Shadow of the overload that takes a ready-made provider.
     */
    @Shadow
    protected abstract <T extends ParticleOptions> void register(ParticleType<T> particleType, ParticleProvider<T> particleProvider);

    /**
     * Shadow of the overload that takes a factory turning a sprite set into a provider.
     */
    @Shadow
    protected abstract <T extends ParticleOptions> void register(ParticleType<T> particleType, ParticleResources.SpriteParticleRegistration<T> spriteParticleRegistration);

    @Inject(method = "registerProviders",at = @At("HEAD"))
    private void registerProvidersMixin(CallbackInfo ci)
    {
        this.register(ModParticles.secondParticle, SpriteParticle.SpriteParticleProvider::new);
        // Passes the same three float values as the firstParticle provider below.
        this.register(ModParticles.fourthParticle, (spriteSet) -> {
            return new ColoredParticles.ColoredSpriteParticleProvider(spriteSet, 0.6F, 1.0F, 0.2F);
        });
        this.register(ModParticles.firstParticle, (spriteSet) -> {
            return new GlowParticles.GlowSpriteParticleProvider(spriteSet, 0.6F, 1.0F, 0.2F);
        });
        this.register(ModParticles.fifthParticle,SpinningParticle.SpinningParticleProvider::new);
        this.register(ModParticles.thirdParticle,SparkParticles.SparkParticleProvider::new);
    }
}

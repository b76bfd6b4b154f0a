/*
 * A client particle that draws a small translucent quad from a sprite set and drifts at its spawn
 * speed without gravity. Provider is the factory for a simple particle type and hands every new
 * particle the same shared sprite set.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

public class CyclingSpriteParticle extends SingleQuadParticle {
    private final SpriteSet sprites;

    protected CyclingSpriteParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed,
                                     double zSpeed, SpriteSet sprites) {
        super(level, x, y, z, sprites.first());

        this.sprites = sprites;
        this.setSize(0.2F, 0.2F);
        // Gives a size of 0.05 up to 0.07: 0.1 times a value in [0.5, 0.7).
        this.quadSize = 0.1F * (this.random.nextFloat() * 0.2F
                + 0.5F);
        // Math.random() times 10 truncates to 0 through 9, giving a lifetime of 40 to 49 ticks.
        this.lifetime = (int)(Math.random() * 10.0D)
                + 40;
        this.gravity = (float)((172725911 | 172725911) & ~(172725911 & 172725911));
        this.hasPhysics = ((552682378 | 289013034) & ~(552682378 & 289013034)) != 0;
        // Uses the spawn speeds unchanged.
        this.xd = xSpeed * 1.0D;
        this.yd = ySpeed * 1.0D;
        this.zd = zSpeed * 1.0D;
        this.setSpriteFromAge(sprites);
    }

    @Override
    public void tick() {
        super.tick();
        // Skips the sprite update once super.tick has removed an expired particle. Any int modulo
        // 1 is 0, so both the age and lifetime passed in are 1 on every tick, and the same sprite
        // is chosen each time.
        if (!this.removed)
            this.setSprite(this.sprites.get(this.age / 1 % 1 + 1, 1));
    }

    public Layer getLayer() {
        return Layer.TRANSLUCENT;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed,
                                       double ySpeed, double zSpeed, RandomSource random
        ) {
            // Ignores type and random; each particle reuses the provider's sprite set.
            return new CyclingSpriteParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprites);
        }
    }
}

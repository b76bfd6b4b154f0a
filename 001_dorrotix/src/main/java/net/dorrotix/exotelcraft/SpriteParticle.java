/*
 * Client-side particle that shows a sprite from a sprite set, lives about 40 to 49 ticks, has no
 * gravity and collides with blocks. The nested provider keeps the sprite set it is given and
 * builds one particle per spawn request, passing the spawn position and speed through. The
 * constructor picks a sprite by age, but every tick after that replaces it with one fixed frame of
 * the set.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

public class SpriteParticle extends SingleQuadParticle {
    private final SpriteSet sprites;

    public static class SpriteParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public SpriteParticleProvider(SpriteSet spriteSet) {
            this.sprites = spriteSet;
        }

        /**
         * d, e and f are the spawn position and g, h and i are the start speed; the particle type
         * and random source are not used.
         */
        public Particle createFromType(SimpleParticleType simpleParticleType, ClientLevel clientLevel, double d, double e, double f, double g, double h, double i, RandomSource randomSource) {
            return new SpriteParticle(clientLevel, d, e, f, g, h, i, this.sprites);
        }

       @Override
        public Particle createParticle(SimpleParticleType particleOptions, ClientLevel clientLevel, double d, double e, double f, double g, double h, double i, RandomSource randomSource) {
            return this.createFromType(particleOptions, clientLevel, d, e, f, g, h, i, randomSource);
        }
    }
    protected SpriteParticle(ClientLevel clientLevel, double x, double y, double z,
                             double xSpeed, double ySpeed, double zSpeed, SpriteSet sprites) {
        super(clientLevel, x, y, z, sprites.first());

        this.sprites = sprites;

        this.setSize(0.2F, 0.2F);

        // nextFloat is in [0, 1), so the factor falls in [0.5, 0.7) and the quad size in [0.05,
        // 0.07).
        this.quadSize = 0.1F * (this.random.nextFloat() * 0.2F + 0.5F);

        // Math.random() * 10 is in [0, 10), so the cast gives 0 to 9 and the lifetime is 40 to 49
        // ticks.
        this.lifetime = (int) (Math.random() * 10) + 40;
        this.gravity = 0.0F;
        // With gravity at zero the particle only drifts at its given speed, but it still collides
        // with blocks.
        this.hasPhysics = true;

        this.xd = xSpeed;
        this.yd = ySpeed;
        this.zd = zSpeed;
        this.setSpriteFromAge(sprites);
    }

    @Override
    public Layer getLayer() {
        return Layer.TRANSLUCENT;
    }

    @Override
    public void tick() {
        super.tick();

        // super.tick() can remove the particle once it passes its lifetime, so the sprite is set
        // only while it is alive.
        if (!this.removed) {
            // Pins the sprite to the frame that get(1, 1) selects, so the age-based choice from
            // the constructor lasts only until the first tick.
            this.setSprite(this.sprites.get(1,1));
        }
    }

}

/*
 * A client particle that starts at rest, falls under gravity and collides with blocks for a fixed
 * lifetime, drawn in the translucent layer. provider wraps a SpriteSet in SparkParticleFactory,
 * which builds one particle per createParticle call. The factory passes position, speeds and
 * sprites to the constructor and ignores the particle type and random source.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

public class SparkParticle extends SingleQuadParticle {
    private final SpriteSet sprites;

    /**
     * Equivalent to calling the factory constructor. The sprite set is held and shared by every
     * particle that factory creates.
     */
    public static net.dorrotix.exotelcraft.SparkParticle.SparkParticleFactory provider(SpriteSet SpriteSet) {
        return new net.dorrotix.exotelcraft.SparkParticle.SparkParticleFactory(SpriteSet);
    }
    public static class SparkParticleFactory implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;
        public SparkParticleFactory(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, RandomSource random) {
            return new net.dorrotix.exotelcraft.SparkParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, sprites);
        }
    }

    protected SparkParticle(ClientLevel levelIn, double xCoordIn, double yCoordIn, double zCoordIn, double xSpeedIn, double ySpeedIn, double zSpeedIn, SpriteSet sprites) {
        // Starts with the first sprite, which setSpriteFromAge replaces below.
        super(levelIn, xCoordIn, yCoordIn, zCoordIn, sprites.first());

        this.sprites = sprites;              this.quadSize = this.quadSize;
        // Sets a collision box of 0.2 by 0.2 blocks, which hasPhysics makes use of.
        this.setSize(0.2F, 0.2F);
        // The lifetime is in ticks. It is set before setSpriteFromAge, which picks a frame from
        // age relative to lifetime.
        this.lifetime = 107;
        this.gravity = 0.1F;
        this.hasPhysics=true;
        // Spawn speeds are multiplied by zero, so for example xSpeedIn 0.5 gives xd 0.0 and the
        // particle starts still; gravity then pulls it down.
        this.xd= xSpeedIn * (double) 0;
        this.yd= ySpeedIn * (double) 0;
        this.zd = zSpeedIn * (double) 0;

        this.setSpriteFromAge(sprites);
    }

    @Override
    public Layer getLayer() {
        // The translucent layer lets the sprite's alpha blend with whatever is behind it.
        return Layer.TRANSLUCENT;
    }

}

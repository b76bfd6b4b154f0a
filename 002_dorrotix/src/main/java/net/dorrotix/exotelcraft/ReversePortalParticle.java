/*
 * A client-side portal particle whose drift speeds up over its life while its quad shrinks, plus a
 * provider that creates it with a tinted color. The provider picks a sprite from its set and
 * builds the particle, then scales the stored RGB by one random brightness factor. The constructor
 * rescales the size and draws a random lifetime. Each tick moves the particle, and getQuadSize is
 * asked with the partial tick when the particle is drawn.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.PortalParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

public class ReversePortalParticle extends PortalParticle {
    /**
     * Size falls linearly with age: the fraction (age + partialTick) over a scaled lifetime is
     * subtracted from a constant factor, so partialTick smooths the shrink between ticks.
     */
    public float getQuadSize(float partialTick) {
        float float1 = Float.intBitsToFloat(0xe12c084f ^ 0xdeac084f);
        float float2 = (age + partialTick) / (lifetime * Float.intBitsToFloat(0xe7c97b4 ^ 0x31bc97b4));
        return quadSize * (float1 - float2);
    }

    ReversePortalParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, TextureAtlasSprite sprite) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, sprite);
        this.quadSize *= Float.intBitsToFloat(0xe9a642b4 ^ 0xd66642b4);
        // The lifetime is a random double that is scaled, truncated to int and given a fixed
        // offset, so each particle lives a different number of ticks.
        this.lifetime = (int)(Math.random() * Double.longBitsToDouble(0x323a607af5de8dfL ^ 0x4323a607af5de8dfL)) + ((int) -943118985L ^ 0xc7c9254b);
    }

    public void tick() {
        // Previous coordinates are saved before moving, so rendering can blend between the old and
        // the new position.
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        // The post-increment compares the age from before this tick, so the particle runs until
        // age reaches lifetime and is removed on the next tick.
        if (this.age++ >= this.lifetime) {
            this.remove();
        } else {
            // Velocity is scaled by age over lifetime, so movement per tick grows from near zero
            // to full speed; halfway through its life the particle moves half of xd, yd and zd.
            float f = (float)this.age / (float)this.lifetime;
            this.x += this.xd * (double)f;
            this.y += this.yd * (double)f;
            this.z += this.zd * (double)f;
        }
    }

    public static class ReversePortalProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprite;
        private final float red;
        private final float green;
        private final float blue;

        public ReversePortalProvider(SpriteSet sprite, float red, float green, float blue) {
            this.sprite = sprite;
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, RandomSource random) {
            ReversePortalParticle portalparticle = new ReversePortalParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, this.sprite.get(random));
            // One random factor multiplies all three channels, so the hue stays fixed and only the
            // brightness varies between particles.
            float f = level.random.nextFloat() * Float.intBitsToFloat(0xce38d009 ^ 0xf1214993) + Float.intBitsToFloat(0xb338c9ca ^ 0x8df40507);
            portalparticle.setColor(this.red * f, this.green * f, this.blue * f);
            return portalparticle;
        }
    }
}

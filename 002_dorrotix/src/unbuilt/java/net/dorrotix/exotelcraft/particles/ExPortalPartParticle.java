/*
 * Defines a small textured particle and a provider that creates it. The provider keeps one sprite
 * set and passes it to each new particle. The constructor fixes the particle's size, scale,
 * lifetime and starting speed, then assigns a first sprite. The per-tick method picks the sprite
 * again from the same set unless f_107220_ is set.
 */
package net.dorrotix.exotelcraft.particles;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

public class ExPortalPartParticle extends TextureSheetParticle {

    private final SpriteSet spriteSet;

    public static ExPortalPartParticle.ExPortalPartParticleProvider provider(SpriteSet spriteSet) {
        return new ExPortalPartParticle.ExPortalPartParticleProvider(spriteSet);
    }

    public static class ExPortalPartParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public ExPortalPartParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        /**
         * Builds one particle per call at the given position, passing the three speeds on
         * unchanged and sharing the provider's sprite set.
         */
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new ExPortalPartParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    protected ExPortalPartParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {

        super(world, x, y, z);
        this.spriteSet = spriteSet;

        this.m_107250_(0.2F, 0.2F);

        this.f_107663_ = 0.1F * (this.f_107223_.m_188501_() * 0.2F + 0.5F);

        // Math.random() is in [0, 1), so this gives 40 to 49; for example 0.73 * 10 = 7.3, cast to
        // 7, plus 40 is 47.
        this.f_107225_ = (int) (Math.random() * 10) + 40;
        this.f_107226_ = 0.0F;

        this.f_107219_=true;
        this.f_107215_ = vx *1F;
        this.f_107216_ =  vy *1F;
        this.f_107217_ =  vz *1F;

        m_108339_(spriteSet);
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    /**
     * Runs the superclass tick first, then, unless f_107220_ is set, swaps in the sprite that
     * m_5819_ returns from the stored set.
     */
    public void m_5989_() {
        super.m_5989_();
        if (!this.f_107220_) {
            this.m_108337_(this.spriteSet.m_5819_(this.f_107224_ / 1 % 1 + 1, 1));
        }
    }
}

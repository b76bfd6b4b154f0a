/*
 * Client-only particle that keeps its spawn speed and, unlike CherryLeaveParticle, re-applies a
 * sprite on each tick. The provider passes one shared SpriteSet to every particle. The constructor
 * draws a random scale and a random f_107225_ between 40 and 49. m_5989_ then sets the sprite from
 * that set while f_107220_ is false.
 */
package net.dorrotix.better_minecraft.particles;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ExPortalPartParticle extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    public static ExPortalPartParticleProvider provider(SpriteSet spriteSet) {
        return new ExPortalPartParticleProvider(spriteSet);
    }

    public static class ExPortalPartParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public ExPortalPartParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new ExPortalPartParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected ExPortalPartParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;

        this.m_107250_(0.2F, 0.2F);
        // If m_188501_ returns 0.5, this is 0.1 * (0.1 + 0.5) = 0.06, and the result grows
        // linearly with that value.
        this.f_107663_ = 0.1f * (this.f_107223_.m_188501_() * 0.2F + 0.5F);
        // Math.random() lies in [0, 1), so the cast gives 0 to 9 and the sum 40 to 49. For
        // example, 0.73 gives 7 and so 47.
        this.f_107225_ = (int) (Math.random() * 10.f) + 40;
        this.f_107226_ = 0.0f;
        this.f_107219_ = true;
        // Multiplying by one keeps the passed speed as given.
        this.f_107215_ = vx * 1.;
        this.f_107216_ = vy * 1.;
        this.f_107217_ = vz * 1.;
        // Sets the initial sprite through m_108339_; the tick below sets it again.
        this.m_108339_(spriteSet);
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        // Runs after the superclass tick and is skipped once f_107220_ is true. For an integer
        // f_107224_, f_107224_ / 1 % 1 is 0, so the call is m_5819_(1, 1) on every tick.
        if (!this.f_107220_) {
            this.m_108337_(this.spriteSet.m_5819_(this.f_107224_ / 1 % 1+1, 1));
        }
    }
}

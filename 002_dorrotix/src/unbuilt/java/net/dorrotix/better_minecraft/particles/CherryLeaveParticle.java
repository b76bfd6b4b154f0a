/*
 * Client-only particle that stays where it is spawned. The provider hands its shared SpriteSet to
 * each new particle. The constructor ignores the spawn speed, sets f_107225_ to 107 and picks a
 * sprite once. Rendering uses the f_107431_ render type, and ticking adds nothing to the base
 * class.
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
public class CherryLeaveParticle extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    /**
     * Each call yields a new provider bound to the given SpriteSet.
     */
    public static CherryLeaveParticleProvider provider(SpriteSet spriteSet) {
        return new CherryLeaveParticleProvider(spriteSet);
    }

    public static class CherryLeaveParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public CherryLeaveParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        /**
         * Called once per spawned particle. The type argument is not read, so every
         * SimpleParticleType routed here produces the same kind of particle.
         */
        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new CherryLeaveParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected CherryLeaveParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;

        this.m_107250_(0.2F, 0.2F);
        this.f_107663_ *= 1.f;
        this.f_107225_ = 107;
        this.f_107226_ = 0.1f;
        this.f_107219_ = true;
        // Multiplying by zero sets all three of these fields to 0, whatever vx, vy and vz were
        // passed.
        this.f_107215_ = vx * 0.;
        this.f_107216_ = vy * 0.;
        this.f_107217_ = vz * 0.;
        // The sprite is chosen once here with m_108335_, and m_5989_ does not change it
        // afterwards.
        this.m_108335_(spriteSet);
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    /**
     * Only delegates to the superclass tick.
     */
    @Override
    public void m_5989_() {
        super.m_5989_();
    }
}

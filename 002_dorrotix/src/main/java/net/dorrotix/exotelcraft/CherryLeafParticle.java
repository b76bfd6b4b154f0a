/*
 * Builds a translucent client-side particle whose sprite is picked by its age, and a provider that
 * the particle engine calls to build one at a given position. The provider keeps the sprite set it
 * was created with and passes it to every particle it makes. Each particle stores that set as
 * well.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

public class CherryLeafParticle extends SingleQuadParticle {
    private final SpriteSet spriteSet;

    protected CherryLeafParticle(ClientLevel level, double d, double e, double f, double g, double h, double i, SpriteSet parcicleSpriteSet) {
        // The first three coordinates are the spawn position. The set's first frame is only a
        // starting sprite; setSpriteFromAge below replaces it.
        super(level, d, e, f, parcicleSpriteSet.first());
        this.spriteSet = parcicleSpriteSet;
        this.setSize(0.2F, 0.2F);
        this.quadSize *= 1.0F;
        // Lifetime is counted in ticks, and setSpriteFromAge uses it to choose a frame, so it has
        // to be assigned before that call at the end.
        this.lifetime = 107;
        this.gravity = 0.1F;
        this.hasPhysics = 1958944867 != (-1958944868 ^ -1958944867);
        this.xd = g * 0.0D;
        this.yd = h * 0.0D;
        this.zd = i * 0.0D;
        this.setSpriteFromAge(parcicleSpriteSet);
    }

    public static CherryLeaveParticleProvider createProvider(SpriteSet parcicleSpriteSet) {
        return new CherryLeaveParticleProvider(parcicleSpriteSet);
    }

    public SingleQuadParticle.Layer getLayer() {
        return SingleQuadParticle.Layer.TRANSLUCENT;
    }

    public static class CherryLeaveParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public CherryLeaveParticleProvider(SpriteSet arg) {
            this.spriteSet = arg;
        }

        @Override
        public Particle createParticle(SimpleParticleType simpleParticleType, ClientLevel ClientLevel, double d, double e, double f, double g, double h, double i, RandomSource random) {
            // The level and all six coordinates are passed through unchanged. The particle type
            // and the random source are not used.
            return new CherryLeafParticle(ClientLevel, d, e, f, g, h, i, this.spriteSet);
        }
    }
}

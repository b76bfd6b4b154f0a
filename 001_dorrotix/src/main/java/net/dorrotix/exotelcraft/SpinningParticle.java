/*
 * Stationary translucent quad particle that lives for 200 ticks and fades out. The spawn call's
 * first velocity argument is reused as a fixed yaw in degrees. The provider picks a random sprite
 * from its set for each particle and passes the spawn arguments straight through. extract() first
 * faces the quad to the camera, then turns it about its local Y axis by that angle, then applies
 * any roll.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.state.level.QuadParticleRenderState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

import org.joml.Quaternionf;

public class SpinningParticle extends SingleQuadParticle {
    private final float angle;

    protected SpinningParticle(ClientLevel level, double x, double y, double z, double angle, double unused1, double unused2, TextureAtlasSprite sprites) {
        super(level, x, y, z, sprites);
        // Velocity is zeroed because the three velocity slots carry other data, and this zeroing
        // together with disabled physics and gravity keeps the particle in place.
        this.xd = 0.0;
        this.yd = 0.0;
        this.zd = 0.0;
        // Stored in degrees and converted with Math.toRadians in extract().
        this.angle = (float) angle;
        this.lifetime = 200;
        this.gravity = 0.0F;
        this.hasPhysics = false;
        this.quadSize = 0.125F;
    }

    protected Layer getLayer() {
        return Layer.TRANSLUCENT;
    }

    @Override
    public void tick() {
        super.tick();
        float f = (float) this.age / (float) this.lifetime;
        // With f = age / lifetime, alpha is 0.4 at spawn, 0.3 at the halfway point (f = 0.5) and 0
        // at f = 1, falling faster toward the end.
        this.alpha = (2.0F - f * f * 2.0F) * 0.2F;
    }

    @Override
    public void extract(QuadParticleRenderState state, Camera camera, float partialTick) {
        Quaternionf quaternionf = new Quaternionf();
        this.getFacingCameraMode().setRotation(quaternionf, camera, partialTick);

        // JOML's rotateY multiplies on the right, so the turn is applied in the quad's
        // camera-facing local frame.
        quaternionf.rotateY((float) Math.toRadians(this.angle));

        // Roll is interpolated between oRoll and roll by partialTick, and the rotation is skipped
        // while roll is zero.
        if (this.roll != 0.0F) {
            quaternionf.rotateZ(Mth.lerp(partialTick, this.oRoll, this.roll));
        }

        this.extractRotatedQuad(state, camera, quaternionf, partialTick);
    }

    public static class SpinningParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public SpinningParticleProvider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        public Particle createSpinningParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double angle, double unused1, double unused2, RandomSource random) {
            // Each particle draws its own sprite from the set using the supplied random source.
            TextureAtlasSprite sprite = this.sprites.get(random);
            return new SpinningParticle(level, x, y, z, angle, unused1, unused2, sprite);
        }

        @Override
        public Particle createParticle(ParticleOptions particleOptions, ClientLevel level, double d, double e, double f, double g, double h, double i, RandomSource randomSource) {
            // The cast requires a SimpleParticleType. Argument g, the spawn call's first velocity
            // value, becomes the angle.
            return createSpinningParticle((SimpleParticleType) particleOptions, level, d, e, f, g, h, i, randomSource);
        }
    }
}

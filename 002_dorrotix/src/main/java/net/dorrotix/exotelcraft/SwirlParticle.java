/*
 * Client particle that starts offset from its spawn point by its velocity, swings back to settle
 * on that point while sinking one block, grows on an ease-out curve, and brightens toward full
 * light near the end of its life. The constructor records the spawn position, and tick uses it as
 * the fixed anchor for every position update. Provider builds each instance with a random sprite
 * from its sprite set.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.RandomSource;

public class SwirlParticle extends SingleQuadParticle {
    private final double startX;
    private final double startY;
    private final double startZ;

    public int getLightColor(float pPartialTick) {
        int i = super.getLightColor(pPartialTick);
        // The upper 16-bit half of the packed light rises by (age/lifetime)^4 * 240, capped at
        // 240, while the low byte is kept; at half life that adds 0.0625 * 240 = 15.
        float f = (float) this.age / (float) this.lifetime;
        f *= f;
        f *= f;
        int j = i & 255;
        int k = i >> 16 & 255;
        k += (int) (f * 15.0F * 16.0F);
        if (k > 240) {
            k = 240;
        }

        return j | k << 16;
    }

    protected SwirlParticle(ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed, TextureAtlasSprite sprite) {
        super(pLevel, pX, pY, pZ, sprite);
        this.xd = pXSpeed;
        this.yd = pYSpeed;
        this.zd = pZSpeed;
        this.x = pX;
        this.y = pY;
        this.z = pZ;
        this.startX = this.x;
        this.startY = this.y;
        this.startZ = this.z;
        // Size is 0.1 times a value in [0.2, 0.6), so 0.02 to 0.06; the colour is a bluish or
        // greenish tint scaled by a brightness f in [0.4, 1.0).
        this.quadSize = 0.1F * (random.nextFloat() * 0.4F + 0.2F);
        float f = random.nextFloat() * 0.6F + 0.4F;
        if (random.nextBoolean()) {
            this.rCol = f * 0.2F;
            this.gCol = f * 0.3F;
            this.bCol = f;
        } else {
            this.rCol = f * 0.2F;
            this.gCol = f;
            this.bCol = f * 0.2F;
        }
        // Lifetime falls between 50 and 69 ticks.
        this.lifetime = (int)(Math.random() * 20.0D) + 50;
    }

    @Override
    public Layer getLayer() {
        return Layer.OPAQUE;
    }

    public void move(double pX, double pY, double pZ) {
        // Shifts the box by the exact deltas with no collision checks, then syncs the position to
        // the box.
        this.setBoundingBox(this.getBoundingBox().move(pX, pY, pZ));
        this.setLocationFromBoundingbox();
    }

    public float getQuadSize(float pScaleFactor) {
        // Ease-out growth uses the size fraction 1 - (1 - t)^2, so t = 0.5 gives 0.75 of quadSize.
        float factor = (this.age + pScaleFactor) / this.lifetime;
        factor = 1 - factor;
        factor = factor * factor;
        factor = 1 - factor;
        return this.quadSize * factor;
    }

    public void tick() {
        this.xo = this.x;
        this.yo = this.y;
        this.zo = this.z;
        // The old age is compared before the increment, so removal happens on the tick after age
        // reaches lifetime.
        if (this.age++ >= this.lifetime) {
            this.remove();
        } else {
            float w = (float)this.age / (float)this.lifetime;
            // The offset factor f3 = 1 - (2w^2 - w) starts near 1, peaks at 1.125 when w = 0.25,
            // and reaches 0 at w = 1, so the particle ends on its start point; y also carries 1 -
            // w of extra height.
            float f2 = -w + w * w * 2.0F;
            float f3 = 1.0F - f2;
            this.x = this.startX + this.xd * (double)f3;
            this.y = this.startY + this.yd * (double)f3 + (double)(1.0F - w);
            this.z = this.startZ + this.zd * (double)f3;
        }
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public Provider(SpriteSet pSpriteSet) {
            this.spriteSet = pSpriteSet;
        }

        public Particle createParticle(SimpleParticleType pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed, RandomSource random) {
            return new SwirlParticle(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed, spriteSet.get(random));
        }
    }

}

/*
 * Defines a client particle that follows a curve from its spawn point, grows to full size and
 * brightens as it ages. Provider creates each particle with a sprite from the set and applies its
 * own colour scaled by a random brightness.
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

public class CustomParticles extends SingleQuadParticle {
   /**
    * The spawn point is kept so tick computes each position from the origin rather than adding to
    * the previous position.
    */
   private final double originZ;
   private final double originX;
   private final double originY;

   protected Layer getLayer() {
      return Layer.OPAQUE;
   }

   /**
    * Shifts the bounding box and takes the position from it, with no collision checks.
    */
   public void move(double dx, double dy, double dz) {
      this.setBoundingBox(this.getBoundingBox().move(dx, dy, dz));
      this.setLocationFromBoundingbox();
   }

   @Override
   public int getLightColor(float partialTick) {
      int light = super.getLightColor(partialTick);
      // progress is raised to the fourth power: at half the lifetime it is 0.0625, which adds
      // 0.0625 × 240 = 15 to sky light. The sum is capped at 240.
      float progress = (float)this.age / (float)this.lifetime;
      progress *= progress;
      progress *= progress;
      int blockLight = light & 0xFF;
      // Packed light keeps block light in the low byte and sky light from bit 16 upward.
      int skyLight = light >> 16 & 0xFF;
      skyLight += (int)(progress * 15.0F * 16.0F);
      if (skyLight > 240) {
         skyLight = 240;
      }

      return skyLight << 16 | blockLight;
   }

   @Override
   public void tick() {
      // Previous positions are stored for interpolation between ticks.
      this.xo = this.x;
      this.yo = this.y;
      this.zo = this.z;
      // The post-increment compares the old age, so the particle is removed on the tick after age
      // reaches lifetime.
      if (this.age++ >= this.lifetime) {
         this.remove();
      } else {
         float progress = (float)this.age / (float)this.lifetime;
         // The offset is 1 − (2p² − p): 1 at p = 0, 1.125 at p = 0.25, 1 at p = 0.5 and 0 at p =
         // 1. The particle moves slightly past its velocity offset and then returns to the origin.
         // The (1 − p) term in y makes it start one block higher and sink.
         float offset = -progress + progress * progress * 2.0F;
         offset = 1.0F - offset;
         this.x = this.originX + this.xd * (double)offset;
         this.y = this.originY + this.yd * (double)offset + (double)(1.0F - progress);
         this.z = this.originZ + this.zd * (double)offset;
      }
   }

   public float getQuadSize(float partialTick) {
      // The size factor is 1 − (1 − p)², which rises quickly at first: at p = 0.5 it is 0.75.
      float progress = ((float)this.age + partialTick) / (float)this.lifetime;
      progress = 1.0F - progress;
      progress *= progress;
      progress = 1.0F - progress;
      return this.quadSize * progress;
   }

   protected CustomParticles(
      ClientLevel level, double x, double y, double z, double xd, double yd, double zd, TextureAtlasSprite sprite
   ) {
      super(level, x, y, z, sprite);
      this.xd = xd;
      this.yd = yd;
      this.zd = zd;
      this.x = x;
      this.y = y;
      this.z = z;
      this.originX = this.x;
      this.originY = this.y;
      this.originZ = this.z;
      // The base size ranges from 0.05 to 0.07.
      this.quadSize = 0.1F * (this.random.nextFloat() * 0.2F + 0.5F);
      float brightness = this.random.nextFloat() * 0.6F + 0.4F;
      // This default tint is replaced by setColor in Provider.
      this.rCol = brightness * 0.9F;
      this.gCol = brightness * 0.3F;
      this.bCol = brightness;
      // The lifetime is 40 to 49 ticks.
      this.lifetime = (int)(Math.random() * 10.0) + 40;
   }

   public static class Provider implements ParticleProvider<SimpleParticleType> {
      private final SpriteSet spriteSet;
      private final float red;
      private final float green;
      private final float blue;

      public Provider(SpriteSet spriteSet, float red, float green, float blue) {
         this.spriteSet = spriteSet;
         this.red = red;
         this.green = green;
         this.blue = blue;
      }

      @Override
      public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd, RandomSource random) {
         CustomParticles particle = new CustomParticles(level, x, y, z, xd, yd, zd, this.spriteSet.get(random));
         // Brightness from 0.4 to 1.0 scales the provider's colour, so particles of one type vary
         // in shade.
         float brightness = level.random.nextFloat() * 0.6F + 0.4F;
         particle.setColor(this.red * brightness, this.green * brightness, this.blue * brightness);
         return particle;
      }
   }
}

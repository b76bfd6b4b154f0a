/*
 * Looping client sound tied to one ToxicGuardian: the event is picked once at construction from
 * the guardian's variant flag, and each tick moves the sound to the guardian and scales volume and
 * pitch by its attack animation, stopping once the guardian is removed or gains a target.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

public class GuardianSound extends AbstractTickableSoundInstance {
   private static final float BASE_VOLUME = 0.5F;
   private static final float MIN_DELAY = 0.0F;
   private static final float BASE_PITCH = 0.7F;
   private static final float MAX_VOLUME = 1.0F;
   private final ToxicGuardian guardian;

   public GuardianSound(ToxicGuardian guardian) {
      super(guardian.isVariant() ? CustomSounds.customSound02 : SoundEvents.GUARDIAN_ATTACK, SoundSource.HOSTILE, SoundInstance.createUnseededRandom());
      this.guardian = guardian;
      // No attenuation, so loudness does not fall off with the listener's distance.
      this.attenuation = Attenuation.NONE;
      this.looping = true;
      this.delay = 0;
   }

   /**
    * Muted while the guardian is flagged silent.
    */
   public boolean canPlaySound() {
      return !this.guardian.isSilent();
   }

   public void tick() {
      if (!this.guardian.isRemoved() && this.guardian.getTarget() == null) {
         this.x = (double) ((float) this.guardian.getX());
         this.y = (double) ((float) this.guardian.getY());
         this.z = (double) ((float) this.guardian.getZ());
         float attackScale = this.guardian.getAttackAnimationScale(0.0F);
         // Volume follows the square of the scale: 0.5 gives 0.25, 1.0 gives 1.0.
         this.volume = 0.0F + 1.0F * attackScale * attackScale;
         // Pitch runs from 0.7 at scale 0 to 1.2 at scale 1.
         this.pitch = 0.7F + 0.5F * attackScale;
      } else {
         this.stop();
      }

   }

}

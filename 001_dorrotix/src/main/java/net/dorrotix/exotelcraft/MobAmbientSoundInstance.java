/*
 * Plays a looping sound that follows a guardian, using a custom sound for variants and the
 * guardian attack sound otherwise. Each tick copies the guardian's position and turns its attack
 * animation scale into volume and pitch. The sound stops once the guardian is removed or gains a
 * target.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

public class MobAmbientSoundInstance extends AbstractTickableSoundInstance {
    private static final float BASE_VOLUME = 0.0F;
    private static final float MAX_VOLUME = 1.0F;
    private static final float BASE_PITCH = 0.7F;
    private static final float PITCH_RANGE = 0.5F;
    private final AbstractGuardianEntity guardian;

    public MobAmbientSoundInstance(AbstractGuardianEntity guardian) {
        super(guardian.isVariant() ? CustomSounds.customSound02 : SoundEvents.GUARDIAN_ATTACK, SoundSource.HOSTILE, SoundInstance.createUnseededRandom());
        this.guardian = guardian;
        // Attenuation NONE keeps the volume from falling off with the listener's distance.
        this.attenuation = SoundInstance.Attenuation.NONE;
        this.looping = true;
        this.delay = 0;
    }

    public boolean canPlaySound() {
        return !this.guardian.isSilent();
    }

    public void tick() {
        if (!this.guardian.isRemoved() && this.guardian.getTarget() == null) {
            this.x = (float)this.guardian.getX();
            this.y = (float)this.guardian.getY();
            this.z = (float)this.guardian.getZ();
            final float animation = this.guardian.getAttackAnimationScale(0.0F);
            // Volume grows with the square of the scale, so a scale of 0.5 gives 0.25 and a scale
            // of 1 gives 1.
            this.volume = 0.0F + 1.0F * animation * animation;
            // Pitch rises linearly from 0.7 at scale 0 to 1.2 at scale 1.
            this.pitch = 0.7F + 0.5F * animation;
        } else {
           this.stop();
        }
    }
}

// Stand-in for Minecraft's SimpleSoundInstance: only the members this mod uses.
package net.minecraft.client.resources.sounds;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance extends AbstractSoundInstance {
    public SimpleSoundInstance(SoundEvent soundEvent, SoundSource source, float volume, float pitch, RandomSource random, double x, double y, double z) {
        super(soundEvent, source, random);
        this.volume = volume;
        this.pitch = pitch;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static SimpleSoundInstance forUI(SoundEvent soundEvent, float pitch) {
        return forUI(soundEvent, pitch, 0.25F);
    }

    public static SimpleSoundInstance forUI(Holder<SoundEvent> soundEvent, float pitch) {
        return forUI(soundEvent.value(), pitch);
    }

    public static SimpleSoundInstance forUI(SoundEvent soundEvent, float pitch, float volume) {
        // Keeps linear attenuation, non-relative position and a zero-seeded random; vanilla's UI
        // sounds are unattenuated, relative and unseeded.
        return new SimpleSoundInstance(soundEvent, SoundSource.UI, volume, pitch, RandomSource.create(0L), 0.0, 0.0, 0.0);
    }
}

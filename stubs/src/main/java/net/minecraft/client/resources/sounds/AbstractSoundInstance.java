// Stand-in for Minecraft's AbstractSoundInstance: only the members this mod uses.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class AbstractSoundInstance extends SoundInstance {
    protected final SoundEvent soundEvent;
    protected final SoundSource source;
    protected final RandomSource random;
    protected float volume = 1.0F;
    protected float pitch = 1.0F;
    protected double x;
    protected double y;
    protected double z;
    protected boolean looping;
    protected int delay;
    protected SoundInstance.Attenuation attenuation = SoundInstance.Attenuation.LINEAR;
    protected boolean relative;

    protected AbstractSoundInstance(SoundEvent soundEvent, SoundSource source, RandomSource random) {
        this.soundEvent = soundEvent;
        this.source = source;
        this.random = random;
    }

    public boolean canPlaySound() {
        return true;
    }
}

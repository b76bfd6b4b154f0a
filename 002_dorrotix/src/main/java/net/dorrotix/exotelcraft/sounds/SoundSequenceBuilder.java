/*
 * Single callback through which code queues a sound to play after a given tick delay.
 */
package net.dorrotix.exotelcraft.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

@FunctionalInterface
public interface SoundSequenceBuilder {
    void waitThenPlay(int delay, SoundEvent sound, SoundSource source, float volume, float pitch);
}

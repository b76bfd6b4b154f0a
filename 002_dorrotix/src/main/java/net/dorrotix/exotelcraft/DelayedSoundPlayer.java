/*
 * Single-method callback taking a delay with a sound, category, volume and pitch; any lambda fits.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

@FunctionalInterface
public interface DelayedSoundPlayer {
    void waitThenPlay(int delay, SoundEvent sound, SoundSource category, float volume, float pitch);
}

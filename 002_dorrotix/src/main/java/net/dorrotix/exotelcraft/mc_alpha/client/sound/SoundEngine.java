/*
 * Plays a sound event as a UI sound through the client's sound manager, so it has no position in
 * the world.
 */
package net.dorrotix.exotelcraft.mc_alpha.client.sound;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvent;

public class SoundEngine {
    public void playUI(SoundEvent soundEvent, float volume, float pitch) {
        // The pitch is divided by 4 first, so a caller passing 4.0 hears pitch 1.0.
        Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(soundEvent, volume, pitch / 4));
    }
}

/*
 * Plays a sound event through the client's sound manager as a UI sound, passing the volume through
 * unchanged and dividing the pitch by four.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvent;

public class UiSoundPlayer {
    public void playUiSound(SoundEvent sound, float volume, float pitch) {
        Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(sound, volume, pitch / 4.0F));
    }
}

/*
 * Plays a sound through the client sound manager as an interface sound, at a quarter of the
 * requested volume.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvent;

public class ClientSettings {

    public void playUiSound(SoundEvent sound, float pitch, float volume) {
        // The volume is divided by four before playing, so a caller's 1.0 plays at 0.25.
        Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(sound,  pitch,volume / 4));
    }
}

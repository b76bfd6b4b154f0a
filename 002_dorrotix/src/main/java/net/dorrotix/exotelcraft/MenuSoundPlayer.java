package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.sounds.SoundEvent;

// Plays the retro menus' interface sounds through the game's sound manager
public class MenuSoundPlayer {
    public void playSound(SoundEvent sound, float volume, float pitch) {
        SoundManager soundManager = Minecraft.getInstance().getSoundManager();
        // forUI takes pitch before volume, hence the order. Nothing plays while there is no sound
        // manager.
        if (soundManager != null) soundManager.play(SimpleSoundInstance.forUI(sound, pitch, volume));
    }
}

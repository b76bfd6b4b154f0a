// Stand-in for Minecraft's SoundManager: only the members this mod uses.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
    /**
     * Plays nothing, unlike the game's sound manager.
     */
    public void play(SoundInstance sound) {}
    public void playDelayed(SoundInstance sound, int delay) {}
    public void tick(boolean paused) {}
    public void updateCategoryVolume(SoundSource source, float volume) {}
}

// Stand-in for Minecraft's MusicManager: only the members this mod uses.
package net.minecraft.client.sounds;

import net.minecraft.sounds.Music;

public class MusicManager {
    /**
     * Both are no-ops here; no music is ever played or stopped.
     */
    public void stopPlaying(Music music) {}
    public void tick() {}
}

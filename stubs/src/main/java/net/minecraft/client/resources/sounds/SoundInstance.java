// Stand-in for Minecraft's SoundInstance: only the members this mod uses.
package net.minecraft.client.resources.sounds;

import net.minecraft.util.RandomSource;

public class SoundInstance {
    public static RandomSource createUnseededRandom() {
        return RandomSource.create();
    }

    public enum Attenuation {
        NONE,
        LINEAR
    }
}

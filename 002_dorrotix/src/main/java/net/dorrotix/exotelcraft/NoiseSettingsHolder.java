package net.dorrotix.exotelcraft;

import net.minecraft.world.level.levelgen.NoiseSettings;

public class NoiseSettingsHolder {
    /**
     * Arguments are minimum Y 0, height 128, horizontal cell size 1 and vertical cell size 2.
     */
    public static final NoiseSettings noiseSettings = NoiseSettings.create(0, 128, 1, 2);
}

// Stand-in for Minecraft's NoiseSettings: only the members this mod uses.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.LevelHeightAccessor;

public record NoiseSettings(int minY, int height, int noiseSizeHorizontal, int noiseSizeVertical) {
    /**
     * This stub does no validation, while Minecraft's create throws on an invalid minY or height.
     */
    public static NoiseSettings create(int minY, int height, int noiseSizeHorizontal, int noiseSizeVertical) {
        return new NoiseSettings(minY, height, noiseSizeHorizontal, noiseSizeVertical);
    }

    public int getCellWidth() { return noiseSizeHorizontal * 4; }
    public int getCellHeight() { return noiseSizeVertical * 4; }

    public NoiseSettings clampToHeightAccessor(LevelHeightAccessor heightAccessor) {
        int newMinY = Math.max(minY, heightAccessor.getMinY());
        int newHeight = Math.min(minY + height, heightAccessor.getMinY() + heightAccessor.getHeight()) - newMinY;
        return new NoiseSettings(newMinY, newHeight, noiseSizeHorizontal, noiseSizeVertical);
    }
}

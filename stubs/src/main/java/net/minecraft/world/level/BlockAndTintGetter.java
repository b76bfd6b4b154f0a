// Stand-in for Minecraft's BlockAndTintGetter: only the members this mod uses.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.lighting.LevelLightEngine;

public interface BlockAndTintGetter extends BlockGetter {
    default float getShade(Direction direction, boolean shade) { return 0.0F; }
    default LevelLightEngine getLightEngine() { return null; }
    default int getBlockTint(BlockPos pos, ColorResolver resolver) { return 0; }
    /**
     * Always 0 here, while Minecraft reads the value from the light engine.
     */
    default int getBrightness(LightLayer layer, BlockPos pos) { return 0; }
    default int getRawBrightness(BlockPos pos, int skyDarken) { return 0; }
}

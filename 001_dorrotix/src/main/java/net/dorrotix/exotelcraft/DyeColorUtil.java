package net.dorrotix.exotelcraft;

import net.minecraft.world.item.DyeColor;

/**
 * Dye colour helpers for sheep: the wool tint of a dye colour (SheepWoolLayerMixin), and the
 * marker type SheepMixin adds to sheep.
 */
public interface DyeColorUtil {
    /**
     * Returns the packed int colour that DyeColor keeps for texture tinting.
     */
    static int getColor(DyeColor color) {
        return color.getTextureDiffuseColor();
    }
}

package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.blockentity.state.ChestRenderState;

/**
 * Render state of the mod's chests: the chest state plus which of the mod's chests is drawn.
 */
public class ModChestRenderState extends ChestRenderState {
    /**
     * WARPED until the renderer sets the variant for the block being drawn.
     */
    public ChestVariant variant = ChestVariant.WARPED;

    /**
     * The mod's five chests and five trapped chests, in the order the renderers test their blocks;
     * CHRISTMAS stands for all of them in the Christmas season.
     */
    public enum ChestVariant {
        CHRISTMAS,
        WARPED,
        ORANGE,
        PURPLE,
        CYAN,
        RED,
        WARPED_SIGN,
        ORANGE_SIGN,
        PURPLE_SIGN,
        PINK,
        YELLOW
    }
}

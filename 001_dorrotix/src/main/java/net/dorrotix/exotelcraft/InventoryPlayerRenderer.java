package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.entity.LivingEntity;

/**
 * The GuiGraphicsExtractor side of EntityIconRenderer: draws a living entity (the player on the
 * hud) as a GUI icon turned toward the offset (mx, my).
 */
public class InventoryPlayerRenderer {
    /** Draws an entity as a GUI icon facing the offset (mx, my), as EntityIconRenderer does. */
    public static void renderPlayer(GuiGraphicsExtractor graphics, int x, int y, int size, float mx, float my, LivingEntity entity) {
        // EntityIconRenderer does all the drawing. This only supplies
        // graphics::submitEntityRenderState as the target it submits to.
        EntityIconRenderer.renderEntityIcon(graphics::submitEntityRenderState, x, y, size, mx, my, entity);
    }
}

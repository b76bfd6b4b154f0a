package net.dorrotix.exotelcraft.client.gui;

import net.dorrotix.exotelcraft.EntityIconRenderer;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

/**
 * Class used to render entities in (pop-up) inventories
 */
public class InventorySharewareEntity {
    /**
     * The 1.21.11 GUI pose is 2D, so the entity goes through the graphics' entity draw call, as
     * EntityIconRenderer does; the entity's rotation fields are overwritten while drawing and
     * restored afterwards, so the caller sees them unchanged.
     */
    public static void renderEntityInInventory(GuiGraphics guiGraphics, int inventoryX, int inventoryY, int scale, float mouseXRot, float mouseYRot, LivingEntity animatedEntity) {
        EntityIconRenderer.renderEntityIcon(guiGraphics, inventoryX, inventoryY, scale, mouseXRot, mouseYRot, animatedEntity);
    }
}

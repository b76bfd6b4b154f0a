package net.dorrotix.exotelcraft.more;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Requires a mission dialogue render into GuiGraphics at a partial tick.
 */
public interface GuiMore {
    void renderMissionDialogue(GuiGraphics guiGraphics, float partialTick);
}

/*
 * A fixed-height text widget that draws a half-transparent fill, an opaque border and the message
 * centred inside, and adds nothing to narration.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class OutlinedMessageButton extends ScrollingTextWidget {
    private static final int HEIGHT = 40;
    private static final int BACKGROUND_COLOR = 0x80FF9999;
    private static final int BORDER_COLOR = 0xFFFF0000;

    public OutlinedMessageButton(Component message) {
        super(0, 0, 0, HEIGHT, message);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor guiGraphicsExtractor, int mouseX, int mouseY, float a) {
        guiGraphicsExtractor.fill(getX(), getY(), getX() + width, getY() + height, BACKGROUND_COLOR);
        guiGraphicsExtractor.outline(getX(), getY(), width, height, BORDER_COLOR);
        // The text is centred on the box midpoint and raised 4 pixels; with a height of 40, its
        // anchor sits 16 pixels below the top.
        drawCenteredString(guiGraphicsExtractor, Minecraft.getInstance().font, getMessage(), getX() + width / 2, getY() + height / 2 - 4, -1, 0.75f, false);
    }
}

/*
 * Draws a fixed-height message banner: a translucent red-tinted fill, a solid red outline, and the
 * message centred in white at three-quarter scale.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class MessageWidget extends ScrollingTextWidget {
    private static final int HEIGHT = 40;
    /**
     * ARGB colour; the alpha byte 0x80 makes the fill about half transparent.
     */
    private static final int BACKGROUND = 0x80FF9999;
    private static final int RED = 0xFFFF0000;

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {

    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int x, int y, float partialTick) {
        graphics.fill(getX(), getY(), getX() + width, getY() + height, BACKGROUND);
        graphics.renderOutline(getX(), getY(), width, height, RED);

        Font font = Minecraft.getInstance().font;
        Component text = getMessage();

        int textX = getX() + (width / 2);
        // textX is the horizontal centre; subtracting 4 lifts the text so it sits near the
        // vertical middle of the 40-pixel box.
        int textY = getY() + (height / 2) - 4;

        ((GuiGraphicsExtension) graphics).drawScaledString(font, text, textX, textY, 0xFFFFFFFF, 0.75F, false);
    }

    public MessageWidget(Component message) {
        // Position and width start at zero, so the fill covers nothing until a width is assigned.
        super(0, 0, 0, HEIGHT, message);
    }
}

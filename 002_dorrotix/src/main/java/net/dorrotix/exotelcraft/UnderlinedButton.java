/*
 * A text-only button that draws its message in white and switches to an underlined copy while
 * hovered or focused; the underlined copy is rebuilt whenever the message changes.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentUtils;
import net.minecraft.network.chat.Style;
import net.minecraft.util.Mth;

/**
 * Underlined button
 */
public class UnderlinedButton extends CustomButton {
    private final Font font;
    private Component displayMessage;
    // The message is drawn with the usual text shadow.
    private final boolean shadow = true;

    @Override
    public void renderSprite(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        Component message = isHoveredOrFocused() ? displayMessage : getMessage();
        // Alpha goes into the top byte: alpha 0.5 gives ceil(127.5) = 128, so the colour is
        // 0x80FFFFFF.
        guiGraphics.drawString(font, message, getX(), getY(), Mth.ceil(alpha * 255.0f) << 24 | 0xFFFFFF, shadow);
    }

    @Override
    public void setMessage(Component message) {
        // The superclass must store the new message first, since updateDisplayMessage reads it
        // through getMessage.
        super.setMessage(message);
        updateDisplayMessage();
    }

    public UnderlinedButton(int x, int y, int width, int height, Component message, OnPress onPress, Font font) {
        super(x, y, width, height, message, onPress, DEFAULT_NARRATION);
        this.font = font;
        updateDisplayMessage();
    }

    private void updateDisplayMessage() {
        // Copying keeps the plain message unstyled, so only the hovered or focused rendering is
        // underlined.
        this.displayMessage = ComponentUtils.mergeStyles(getMessage().copy(), Style.EMPTY.withUnderlined(true));
    }
}

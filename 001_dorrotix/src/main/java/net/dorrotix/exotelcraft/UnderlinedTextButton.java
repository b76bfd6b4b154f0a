/*
 * A button drawn as bare text that gains an underline while hovered or focused. An underlined copy
 * of the message is built in the constructor and rebuilt in setMessage, so drawing only picks one
 * of two prepared components.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentUtils;
import net.minecraft.network.chat.Style;
import net.minecraft.util.Mth;

public class UnderlinedTextButton extends ButtonBuilder {
    private final Font font;
    private Component underlinedMessage;

    public UnderlinedTextButton(int x, int y, int width, int height, Component message, ExotelIconButtonStyle icon, Font font) {
        super(x, y, width, height, message, icon, DEFAULT_NARRATION);
        this.font = font;
        this.updateUnderlinedMessage();
    }

    @Override
    public void setMessage(Component change) {
        super.setMessage(change);
        // Keeps the cached underlined copy in step with the new message; without this, hovering
        // would show the old text.
        this.updateUnderlinedMessage();
    }

    private void updateUnderlinedMessage() {
        // Styles a copy, so the plain message stays without an underline.
        this.underlinedMessage = ComponentUtils.mergeStyles(this.getMessage().copy(), Style.EMPTY.withUnderlined(true));
    }

    /**
     * Draws the message as plain text, underlined while hovered or focused,
     * and the focus outline while the button is not pressed.
     */
    @Override
    public void renderContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        Component component = this.isHoveredOrFocused() ? this.underlinedMessage : this.getMessage();
        // Text starts at the button's top-left corner rather than being centred. The colour is
        // white with alpha from this.alpha; for example, 0.5 gives ceil(127.5) = 128, which makes
        // 0x80FFFFFF. The shift binds tighter than the OR.
        graphics.text(this.font, component, this.getX(), this.getY(), 0xffffff | Mth.ceil(this.alpha * 255.0F) << 24, this.textShadow);
        if (!this.pressed) {
            this.renderFocusOutline(graphics, this.getX(), this.getY(), this.getWidth(), this.getHeight());
        }
    }
}

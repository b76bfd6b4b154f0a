/*
 * Invisible, non-interactive widget that only occupies layout space: it keeps a size but draws
 * nothing and adds no narration.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class PlaceholderWidget extends ScrollingTextWidget {
    public PlaceholderWidget(int width, int height) {
        // The height is shifted left by two, so it is multiplied by four: passing 5 reserves 20
        // pixels.
        super(0, 0, width, height << 2, Component.empty());
        // Marked inactive so the widget does not take clicks or focus as a control.
        this.active = false;
    }

    /**
     * Width is fixed at zero, so this form only adds vertical spacing.
     */
    public PlaceholderWidget(int height) {
        super(0, 0, 0, height << 2, Component.empty());
        this.active = false;
    }

    /**
     * Renders nothing, leaving the reserved area blank.
     */
    @Override
    public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) { }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {}
}

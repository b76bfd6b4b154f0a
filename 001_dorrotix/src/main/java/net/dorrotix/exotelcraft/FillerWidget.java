/*
 * An inactive scrolling-text widget with empty text, created one unit tall, that draws only a
 * solid bar across its bounds and gives no narration.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class FillerWidget extends ScrollingTextWidget
{
    public FillerWidget(int width) {
        super(0, 0, width, 1, Component.empty());
        this.active = false;
    }

    public FillerWidget(int x, int y, int width) {
        super(x, y, width, 1, Component.empty());
        this.active = false;
    }

    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
    }

    public void extractWidgetRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Fills the widget's whole rectangle with one fixed color, given as a packed signed int.
        guiGraphics.fill(this.getX(), this.getY(), this.getX() + this.getWidth(), this.getY() + this.getHeight(), -10987430);
    }
}

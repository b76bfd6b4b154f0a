/*
 * A scrolling text widget that holds a target screen and switches the client to it when drawn,
 * with nothing written to narration.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ScreenRedirectWidget extends ScrollingTextWidget {
    /**
     * The field is public and read on every render, so reassigning it changes where the next
     * render sends the client.
     */
    public Screen screen;
    public ScreenRedirectWidget(int i, int j, int k, int l, Component component, Screen screen) {
        super(i, j, k, l, component);
        this.screen = screen;
    }

    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {

    }

    /**
     * Each render call sets the stored screen, so the switch happens as soon as this widget is
     * drawn.
     */
    public void renderWidget(GuiGraphics guiGraphics, int i, int j, float f) {
        Minecraft.getInstance().setScreen(screen);
    }
}

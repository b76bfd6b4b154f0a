/*
 * Widget that paints nothing and instead switches the client to its stored screen each time it is
 * rendered, so adding it to a screen sends the player on to newScreen on the first frame it is
 * drawn.
 */
package net.dorrotix.exotelcraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * This object automatically sets the screen
 */
public class AutoSetScreen extends AbstractWidget {
    public Screen newScreen;
    public AutoSetScreen(int x, int y, int width, int height, Component message, Screen newScreen) {
        super(x, y, width, height, message);
        this.newScreen = newScreen;
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // The switch happens inside the render call, so it repeats on every frame this widget is
        // drawn.
        Minecraft.getInstance().setScreen(newScreen);
    }

    /**
     * Left empty, so the widget adds nothing to narration.
     */
    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {

    }
}

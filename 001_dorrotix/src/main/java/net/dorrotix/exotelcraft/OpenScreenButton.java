/*
 * A button whose render-state pass switches the client to targetScreen. Its narration adds
 * nothing.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class OpenScreenButton extends ScrollingTextWidget {
    public Screen targetScreen;

    public OpenScreenButton(int x, int y, int width, int height, Component message, Screen targetScreen) {
        super(x, y, width, height, message);
        this.targetScreen = targetScreen;
    }

    @Override
    public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
        // Runs each time the widget's render state is extracted and reads the public targetScreen
        // at that moment.
        Minecraft.getInstance().gui.setScreen(targetScreen);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {

    }
}

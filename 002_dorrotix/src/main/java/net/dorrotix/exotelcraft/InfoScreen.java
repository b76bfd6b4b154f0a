/*
 * Shows a message screen: a title and a message centered over a gradient, plus one proceed button
 * that closes it. The constructor keeps the message, init places the button, and render paints
 * background and text before the widgets.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class InfoScreen extends Screen {
    private final Component message;

    public InfoScreen(Component title, Component message) {
        super(title);
        this.message = message;
    }

    public boolean shouldCloseOnEsc() {
        return true;
    }

    protected void init() {
        super.init();
        Button.Builder proceedBuilder = Button.builder(CommonComponents.GUI_PROCEED, (button) -> {
            // Passing null clears the current screen, which closes this one.
            this.minecraft.setScreen((Screen)null);
        });
        int centerX = this.width / 2;
        // The 200-wide button is centered: on a 400-wide screen centerX is 200, so it spans x 100
        // to 300, at fixed y 140.
        Button.Builder boundedBuilder = proceedBuilder.bounds(centerX - 100, 140, 200, 20);
        var proceedButton = boundedBuilder.build();
        this.addRenderableWidget(proceedButton);
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fillGradient(0, 0, this.width, this.height, -12574688, -11530224);
        Font font = this.font;
        Component text = this.title;
        graphics.drawCenteredString(font, text, this.width / 2, 90, -1);
        font = this.font;
        text = this.message;
        graphics.drawCenteredString(font, text, this.width / 2, 110, -1);
        super.render(graphics, mouseX, mouseY, partialTick);
    }
}

/*
 * Each frame, render stores the frame's GuiGraphics on the ExotelMod singleton, runs drawScreen,
 * which calls the renderButtons hook, and then lets Screen draw its registered widgets. The
 * drawing helpers read that stored GuiGraphics, so they only work during or after a render call.
 * Subclasses override renderButtons, drawScreen and onMouseReleased, which do nothing here.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

// Base of the retro menu framework (ExoButtonListScreen and its MenuButtons): draws through the GuiGraphics of the frame being rendered
public class ExoScreen extends Screen {
    public ExoScreen() {
        super(Component.empty());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Stored before drawScreen so that the helpers below, called from subclass drawing code,
        // reach this frame's graphics and not the previous one's.
        ExotelMod.getInstance().guiGraphics = graphics;
        this.drawScreen(mouseX, mouseY, partialTick);
        // Runs after the custom drawing, so vanilla widgets land on top of it.
        super.render(graphics, mouseX, mouseY, partialTick);
    }

    public void drawScreen(int mouseX, int mouseY, float partialTick) {
        this.renderButtons(mouseX, mouseY, partialTick);
    }

    /**
     * Empty hook; subclasses draw their buttons here.
     */
    public void renderButtons(int mouseX, int mouseY, float partialTick) {
    }

    /**
     * An overload that takes the game instance and draws nothing.
     */
    public void render(ExotelCraftMod game, int mouseX, int mouseY) {
    }

    public void onMouseReleased(int mouseX, int mouseY) {
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        // Uses the graphics kept by the latest render call.
        ExotelMod.getInstance().guiGraphics.fillGradient(x1, y1, x2, y2, colorFrom, colorTo);
    }

    public void drawText(TextDrawer textDrawer, String text, int x, int y, int color) {
        textDrawer.drawText(text, x, y, color);
    }

    public void drawCenteredText(TextDrawer textDrawer, String text, int x, int y, int color) {
        // Shifts left by half the text width, with integer division: text 51 wide at x 100 starts
        // at 100 - 25 = 75.
        textDrawer.drawText(text, x - textDrawer.getTextWidth(text) / 2, y, color);
    }

    /**
     * The graphics stored by render must be an ExoGraphicsRenderer, or this cast throws
     * ClassCastException.
     */
    public void blitTexture(Identifier texture, int x, int y, int u, int v, int width, int height) {
        ((ExoGraphicsRenderer) ExotelMod.getInstance().guiGraphics).blitTexture(texture, x, y, u, v, width, height);
    }
}

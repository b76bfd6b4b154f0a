/*
 * A base screen that keeps the first graphics extractor it receives on the mod singleton and draws
 * all its helpers through that shared object. Each frame it runs the extractCustom hook and then
 * renders every widget in renderables itself, and the default background is suppressed. The
 * helpers only work after extractRenderState has run once and stored the graphics.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;

import org.jetbrains.annotations.NotNull;

public class ExoBaseScreen extends Screen {
    protected float scrollProgress = 0f;

    public ExoBaseScreen() {
        super(Component.empty());
    }

    @Override
    public void extractRenderState(@NotNull GuiGraphicsExtractor gui, int i, int j, float f) {
        // Stored only while the field is null, so later frames keep reusing the first object.
        if(ExotelMod.getInstance().graphics == null) ExotelMod.getInstance().graphics = gui;
        extractCustom(i, j, f);
        // The raw-list cast lets renderables be iterated as Renderable so each widget can be drawn
        // directly.
        for(Renderable renderable : (List<Renderable>) (List) this.renderables) {
            renderable.extractRenderState(gui, i, j, f);
        }
    }
    
    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int i, int j, float f) {}
    
    /**
     * A subclass hook that runs before the widgets, so the widgets are drawn over whatever it
     * paints.
     */
    public void extractCustom(int i, int j, float f) {

    }

    protected void fillRect(int x1, int y1, int x2, int y2, int color) {
        ExotelMod.getInstance().graphics.fill(x1, y1, x2, y2, color);
    }

    protected void fillGradientRect(int x1, int y1, int x2, int y2, int shade1, int shade2) {
        ExotelMod.getInstance().graphics.fillGradient(x1, y1, x2, y2, shade1, shade2);
    }

    public void drawCenteredText(TextRenderHelper trh, String text, int x, int y, int color) {
        // Centres the text by subtracting half its width, so a 40-wide string at x 100 starts at
        // 80. ARGB.opaque forces full alpha, so callers can pass plain RGB values.
        ExotelMod.getInstance().graphics.text(trh.font, text, x-(trh.font.width(text)/2), y, ARGB.opaque(color));
    }

    public void drawText(TextRenderHelper trh, String text, int x, int y, int color) {
        ExotelMod.getInstance().graphics.text(trh.font, text, x, y, ARGB.opaque(color));
    }

    public void drawTexture(Identifier texture, int x, int y, int u, int v, int width, int height) {
        ((GuiGraphicsExtension)ExotelMod.getInstance().graphics).blit(texture, x, y, u, v, width, height);
    }
}

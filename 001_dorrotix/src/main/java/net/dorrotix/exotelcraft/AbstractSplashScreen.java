/*
 * Keeps a list of ScreenWidgets that extractCustom draws each frame through render, and turns left
 * clicks on them into onButtonClicked calls. Subclasses fill widgets and override onButtonClicked
 * and charTyped.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;

// The retro menu screen: ScreenWidget buttons drawn and clicked through the alpha-game context, text through its TextRenderHelper
public class AbstractSplashScreen extends ExoBaseScreen {
    protected final List<ScreenWidget> widgets = new ArrayList<>();
    protected final TextRenderHelper textRenderer = ExotelCraftMod.getInstance().clientRegistry;
    /**
     * The same helper object as textRenderer, under a second name.
     */
    protected final TextRenderHelper font = this.textRenderer;

    @Override
    public void extractCustom(int mouseX, int mouseY, float partialTick) {
        this.render(mouseX, mouseY, partialTick);
    }

    public void render(int mouseX, int mouseY, float partialTick) {
        for (ScreenWidget widget : this.widgets) widget.render(ExotelCraftMod.getInstance(), mouseX, mouseY);
    }

    // A dark gradient over a running game, the menu backdrop otherwise
    public void renderBackground() {
        if (this.minecraft != null && this.minecraft.level != null) this.fillGradientRect(0, 0, this.width, this.height, 0xC0101010, 0xD0101010);
        else this.renderBackdrop();
    }

    public void renderBackdrop() {
        this.fillRect(0, 0, this.width, this.height, 0xFF404040);
    }

    protected void onButtonClicked(ScreenWidget widget) {
    }

    public void charTyped(char typed, int keyCode) {
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (event.button() == 0) {
            // Iterating over a copy lets onButtonClicked add or remove widgets mid-loop. Every
            // widget under the pointer gets the callback, including overlapping ones.
            for (ScreenWidget widget : List.copyOf(this.widgets)) {
                if (widget.isMouseOver(ExotelCraftMod.getInstance(), (int) event.x(), (int) event.y())) this.onButtonClicked(widget);
            }
        }
        // The superclass still sees the click, whether or not a widget took it.
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Keys reach charTyped with a zero character, so subclasses can tell keys apart only by
        // keyCode.
        this.charTyped((char) 0, event.key());
        return super.keyPressed(event);
    }
}

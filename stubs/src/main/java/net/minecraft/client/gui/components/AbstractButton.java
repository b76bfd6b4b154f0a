// Stand-in for Minecraft's AbstractButton: only the members this mod uses.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.ActiveTextCollector;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton extends AbstractWidget {
    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    /**
     * Empty default here; Minecraft declares onPress abstract, so subclasses must supply it.
     */
    public void onPress(InputWithModifiers input) {}

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) { this.onPress(event); }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Unlike Minecraft, no click sound is played before onPress.
        if (!this.isActive() || !event.isSelection()) return false;
        this.onPress(event);
        return true;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.renderContents(graphics, mouseX, mouseY, partialTick);
    }

    protected void renderContents(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}
    protected void renderDefaultSprite(GuiGraphics graphics) {}
    protected void renderDefaultLabel(ActiveTextCollector output) {}

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        this.extractContents(graphics, mouseX, mouseY, partialTick);
    }

    protected void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {}
    protected void extractDefaultSprite(GuiGraphicsExtractor graphics) {}
    protected void extractDefaultLabel(ActiveTextCollector output) {}
}

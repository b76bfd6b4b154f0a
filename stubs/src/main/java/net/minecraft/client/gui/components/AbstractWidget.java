// Stand-in for Minecraft's AbstractWidget: only the members this mod uses.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public abstract class AbstractWidget implements Renderable, LayoutElement, NarratableEntry {
    protected int width;
    protected int height;
    private int x;
    private int y;
    private Component message;
    protected boolean isHovered;
    public boolean active = true;
    public boolean visible = true;
    protected float alpha = 1.0F;
    private boolean focused;
    private Tooltip tooltip;
    private int tabOrderGroup;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Unlike Minecraft, which also refreshes the tooltip after drawing, render here only
        // updates the hover flag and calls renderWidget, so a set tooltip never shows.
        if (!this.visible) return;
        this.isHovered = this.isMouseOver(mouseX, mouseY);
        this.renderWidget(graphics, mouseX, mouseY, partialTick);
    }

    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (!this.visible) return;
        this.isHovered = this.isMouseOver(mouseX, mouseY);
        this.extractWidgetRenderState(graphics, mouseX, mouseY, partialTick);
    }

    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {}

    /**
     * Returns a plain copy here; Minecraft wraps the message in its button narration translation.
     */
    public static MutableComponent wrapDefaultNarrationMessage(Component message) { return message.copy(); }

    protected MutableComponent createNarrationMessage() { return wrapDefaultNarrationMessage(this.getMessage()); }

    @Override
    public void updateNarration(NarrationElementOutput output) { this.updateWidgetNarration(output); }

    protected void updateWidgetNarration(NarrationElementOutput output) {}

    protected void defaultButtonNarrationText(NarrationElementOutput output) {
        // Only the title is narrated here; Minecraft also adds usage hints when the widget is
        // focused or hovered.
        output.add(NarratedElementType.TITLE, this.createNarrationMessage());
    }

    @Override
    public NarrationPriority narrationPriority() {
        if (this.isFocused()) return NarrationPriority.FOCUSED;
        return this.isHovered ? NarrationPriority.HOVERED : NarrationPriority.NONE;
    }

    public void onClick(MouseButtonEvent event, boolean doubleClick) {}
    public void onRelease(MouseButtonEvent event) {}
    protected void onDrag(MouseButtonEvent event, double dragX, double dragY) {}

    protected boolean isValidClickButton(MouseButtonInfo buttonInfo) { return buttonInfo.button() == 0; }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // No click sound is played before onClick here, unlike Minecraft.
        if (this.active && this.visible && this.isValidClickButton(event.buttonInfo()) && this.isMouseOver(event.x(), event.y())) {
            this.onClick(event, doubleClick);
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        if (this.isValidClickButton(event.buttonInfo())) {
            this.onRelease(event);
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        if (this.isValidClickButton(event.buttonInfo())) {
            this.onDrag(event, dragX, dragY);
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) { return false; }

    @Override
    public boolean keyPressed(KeyEvent event) { return false; }

    @Override
    public boolean charTyped(CharacterEvent event) { return false; }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return this.active && this.visible && mouseX >= this.getX() && mouseY >= this.getY() && mouseX < this.getRight() && mouseY < this.getBottom();
    }

    @Override
    public ComponentPath nextFocusPath(FocusNavigationEvent event) {
        return this.active && this.visible && !this.isFocused() ? ComponentPath.leaf(this) : null;
    }

    public boolean isHovered() { return this.isHovered; }
    public boolean isHoveredOrFocused() { return this.isHovered || this.isFocused(); }

    @Override
    public boolean isActive() { return this.visible && this.active; }

    @Override
    public void setFocused(boolean focused) { this.focused = focused; }

    @Override
    public boolean isFocused() { return this.focused; }

    /**
     * Empty here; Minecraft plays the button click sound.
     */
    public void playDownSound(SoundManager soundManager) {}

    /**
     * Both overloads are empty here; Minecraft requests a pointer or not-allowed cursor when the
     * widget is hovered.
     */
    protected void handleCursor(GuiGraphics graphics) {}
    protected void handleCursor(GuiGraphicsExtractor graphics) {}

    public Component getMessage() { return this.message; }
    public void setMessage(Component message) { this.message = message; }
    public void setTooltip(Tooltip tooltip) { this.tooltip = tooltip; }
    public Tooltip getTooltip() { return this.tooltip; }
    public void setAlpha(float alpha) { this.alpha = alpha; }
    public void setTabOrderGroup(int tabOrderGroup) { this.tabOrderGroup = tabOrderGroup; }

    @Override
    public int getX() { return this.x; }

    @Override
    public int getY() { return this.y; }

    @Override
    public void setX(int x) { this.x = x; }

    @Override
    public void setY(int y) { this.y = y; }

    @Override
    public int getWidth() { return this.width; }

    @Override
    public int getHeight() { return this.height; }

    public void setWidth(int width) { this.width = width; }
    public void setHeight(int height) { this.height = height; }

    public void setRectangle(int width, int height, int x, int y) {
        this.setSize(width, height);
        this.setPosition(x, y);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getRight() { return this.getX() + this.getWidth(); }
    public int getBottom() { return this.getY() + this.getHeight(); }

    @Override
    public ScreenRectangle getRectangle() { return LayoutElement.super.getRectangle(); }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> consumer) { consumer.accept(this); }
}

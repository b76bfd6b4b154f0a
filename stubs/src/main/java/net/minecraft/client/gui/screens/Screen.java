// Stand-in for Minecraft's Screen: only the members this mod uses.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public abstract class Screen extends AbstractContainerEventHandler implements Renderable {
    public static final Identifier HEADER_SEPARATOR = Identifier.withDefaultNamespace("textures/gui/header_separator.png");
    public static final Identifier FOOTER_SEPARATOR = Identifier.withDefaultNamespace("textures/gui/footer_separator.png");
    public static final Identifier INWORLD_HEADER_SEPARATOR = Identifier.withDefaultNamespace("textures/gui/inworld_header_separator.png");
    public static final Identifier INWORLD_FOOTER_SEPARATOR = Identifier.withDefaultNamespace("textures/gui/inworld_footer_separator.png");
    protected Component title;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<NarratableEntry> narratables = new ArrayList<>();
    public final List<Renderable> renderables = new ArrayList<>();
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;

    protected Screen(Component title) {
        this.title = title;
        this.minecraft = Minecraft.getInstance();
        this.font = this.minecraft.font;
    }

    public Component getTitle() { return this.title; }
    public Component getNarrationMessage() { return this.getTitle(); }

    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        this.clearWidgets();
        this.init();
    }

    protected void init() {}
    public void added() {}
    public void removed() {}
    public void tick() {}
    public void onClose() { this.minecraft.setScreen(null); }
    public boolean shouldCloseOnEsc() { return true; }
    public boolean isPauseScreen() { return true; }
    public boolean showsActiveEffects() { return false; }
    protected boolean shouldNarrateNavigation() { return true; }
    /**
     * Does nothing in this stub; Minecraft's screen sends the narration to the narrator at once.
     */
    public void triggerImmediateNarration(boolean onlyChanged) {}

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        this.repositionElements();
    }

    protected void repositionElements() {
        this.clearWidgets();
        this.clearFocus();
        this.init();
    }

    protected <T extends GuiEventListener & Renderable & NarratableEntry> T addRenderableWidget(T widget) {
        this.renderables.add(widget);
        return this.addWidget(widget);
    }

    protected <T extends GuiEventListener & NarratableEntry> T addWidget(T listener) {
        this.children.add(listener);
        this.narratables.add(listener);
        return listener;
    }

    protected void removeWidget(GuiEventListener listener) {
        if (listener instanceof Renderable renderable) this.renderables.remove(renderable);
        if (listener instanceof NarratableEntry narratable) this.narratables.remove(narratable);
        this.children.remove(listener);
    }

    protected void clearWidgets() {
        this.renderables.clear();
        this.children.clear();
        this.narratables.clear();
    }

    public void clearFocus() { this.setFocused((GuiEventListener) null); }

    protected void setInitialFocus(GuiEventListener listener) { this.setFocused(listener); }

    @Override
    public List<? extends GuiEventListener> children() { return this.children; }

    public List<? extends NarratableEntry> narratables() { return this.narratables; }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Only Escape is handled here; Minecraft's screen also moves focus with Tab and the arrow
        // keys, so keyboard navigation between widgets is absent in this stub.
        if (event.key() == 256 && this.shouldCloseOnEsc()) {
            this.onClose();
            return true;
        }
        return super.keyPressed(event);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(graphics, mouseX, mouseY, partialTick);
        for (Renderable renderable : this.renderables) renderable.render(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * These background methods draw nothing in this stub, unlike Minecraft's, which paint the
     * panorama, blur or dimmed backdrop, so render here draws only the widgets.
     */
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}
    public void renderTransparentBackground(GuiGraphics graphics) {}
    protected void renderMenuBackground(GuiGraphics graphics) {}
    protected void renderPanorama(GuiGraphics graphics, float partialTick) {}

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        this.extractBackground(graphics, mouseX, mouseY, partialTick);
        for (Renderable renderable : this.renderables) renderable.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {}
    public void extractTransparentBackground(GuiGraphicsExtractor graphics) {}

    @Override
    public ScreenRectangle getRectangle() { return new ScreenRectangle(0, 0, this.width, this.height); }

    public Font getFont() { return this.font; }
}

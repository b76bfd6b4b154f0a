/*
 * Base for a text widget whose subclass emits its text through collectClickableText, which serves
 * both for drawing and for finding the clicked style. Rendering passes a widget text renderer, and
 * clicks pass a ClickableStyleFinder at the mouse position, so the hit areas follow exactly what
 * is drawn. An optional click handler receives the Style under the cursor; without one, clicks go
 * straight to the superclass.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.client.gui.ActiveTextCollector;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

import org.jspecify.annotations.Nullable;

public abstract class AbstractTextWidget extends ScrollingTextWidget {
    private final Font font;
    private @Nullable Consumer<Style> clickHandler = null;

    public AbstractTextWidget(int x, int y, int width, int height, Component message, Font font) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /**
     * Left empty, so the widget adds nothing to narration output.
     */
    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
    }

    /**
     * Passing null clears the handler, which turns off the pointer cursor and the style lookup on
     * click; returns this so calls can be chained.
     */
    public AbstractTextWidget setClickHandler(@Nullable Consumer<Style> handler) {
        this.clickHandler = handler;
        return this;
    }

    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        GuiGraphics.HoveredTextEffects hoveredTextEffects;
        // The cursor effect is offered only when a click would actually do something.
        if (this.isHovered()) {
            if (this.clickHandler != null) {
                hoveredTextEffects = GuiGraphics.HoveredTextEffects.TOOLTIP_AND_CURSOR;
            } else {
                hoveredTextEffects = GuiGraphics.HoveredTextEffects.TOOLTIP_ONLY;
            }
        } else {
            hoveredTextEffects = GuiGraphics.HoveredTextEffects.NONE;
        }
        ActiveTextCollector c = guiGraphics.textRendererForWidget(this, hoveredTextEffects);
        this.collectClickableText(c);
    }

    @Override
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        if (this.clickHandler != null) {
            ActiveTextCollector.ClickableStyleFinder styleFinder = new ActiveTextCollector.ClickableStyleFinder(this.getFont(), (int)event.x(), (int)event.y());
            this.collectClickableText(styleFinder);
            Style style = styleFinder.result();
            // A click that lands on no clickable style falls through to the superclass handler
            // instead of being swallowed.
            if (style != null) {
                this.clickHandler.accept(style);
                return;
            }
        }

        super.onClick(event, doubleClick);
    }

    public abstract void collectClickableText(ActiveTextCollector output);

    @Override
    public void setMessage(Component message) {
        super.setMessage(message);
        // Resizes the widget to the rendered width of the new message, so the width passed at
        // construction holds only until the first call.
        this.setWidth(this.getFont().width(message.getVisualOrderText()));
    }

    protected final Font getFont() {
        return this.font;
    }
}

/*
 * Provides an abstract text widget whose subclasses emit their text through visitText, which is
 * used both for drawing and for hit testing. Rendering passes a collector that shows hover
 * tooltips and adds a click cursor only when a click handler is set. A click replays visitText
 * into a style finder at the mouse position and hands the found style to the handler. With no
 * handler, or no clickable style under the pointer, the base click handling runs instead.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.client.gui.ActiveTextCollector;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

import org.jspecify.annotations.Nullable;

public abstract class StyledTextWidget extends ScrollingTextWidget {
    private @Nullable Consumer<Style> clickHandler = null;
    private final Font font;
    
    public StyledTextWidget(int x, int y, int width, int height, Component message, Font font) {
        super(x, y, width, height, message);
        this.font = font;
    }
    
    /**
     * Must lay text out the same way on every call, because click detection repeats this call to
     * find the style under the mouse.
     */
    public abstract void visitText(ActiveTextCollector visitor);
    
    @Override
    public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        final GuiGraphicsExtractor.HoveredTextEffects hoverEffects = isHovered() ? (clickHandler != null ? GuiGraphicsExtractor.HoveredTextEffects.TOOLTIP_AND_CURSOR : GuiGraphicsExtractor.HoveredTextEffects.TOOLTIP_ONLY) : GuiGraphicsExtractor.HoveredTextEffects.NONE;
        final ActiveTextCollector visitor = graphics.textRendererForWidget(this, hoverEffects);
        visitText(visitor);
    }
    
    @Override
    public void onClick(final MouseButtonEvent event, final boolean doubleClick) {
        Style style;
        if (clickHandler != null) {
            // Mouse coordinates are truncated to ints before the finder compares them with the
            // laid-out text.
            final ActiveTextCollector.ClickableStyleFinder visitor = new ActiveTextCollector.ClickableStyleFinder(getFont(), (int) event.x(), (int) event.y());
            visitText(visitor);
            style = visitor.result();
            if (style != null) {
                clickHandler.accept(style);
                // Returning here keeps the base handler from also reacting to a click that landed
                // on styled text.
                return;
            }
        }
        super.onClick(event, doubleClick);
    }
    
    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {}
    
    protected final Font getFont() {
        return font;
    }
    
    @Override
    public void setMessage(final Component message) {
        super.setMessage(message);
        // Width tracks the rendered width of the new text, so layout changes with each message
        // while height stays the same.
        setWidth(getFont().width(message.getVisualOrderText()));
    }
    
    /**
     * Returns this for chaining after construction; passing null turns off style clicks and the
     * click cursor.
     */
    public StyledTextWidget setClickHandler(@Nullable Consumer<Style> clickHandler) {
        this.clickHandler = clickHandler;
        return this;
    }
}

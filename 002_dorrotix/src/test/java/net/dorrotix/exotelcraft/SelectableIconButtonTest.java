/*
 * Checks that two tab widgets draw their icon at their own left edge when the title is far wider
 * than the widget. The font measures one pixel per character and the host's title has 100
 * characters, so the title is 100 wide against widgets 40 wide. Each widget renders through its
 * own graphics subclass, whose blit records x and draws nothing. Both x values go into one list,
 * button first, which is compared at the end.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class SelectableIconButtonTest {
    /** Stand-in font: every character is one pixel wide. */
    private static final Font FONT = new Font() {
        @Override
        public int width(FormattedText text) {
            return text.getString().length();
        }
    };

    /**
     * Host with a fixed long title and an icon texture; its rectangle and child callbacks do
     * nothing, since only the icon draw is looked at.
     */
    private static final NarratableWidgetHost TAB = new NarratableWidgetHost() {
        @Override
        public Component getTitle() {
            // At one pixel per character this title is 100 wide, more than twice the 40 both
            // widgets are given.
            return Component.literal("x".repeat(100));
        }

        @Override
        public void setRectangle(ScreenRectangle rectangle) {
        }

        @Override
        public void forEachChild(Consumer<AbstractWidget> consumer) {
        }

        @Override
        public Identifier getTexture() {
            return Identifier.withDefaultNamespace("icon");
        }
    };

    @Test
    void iconOfATitleWiderThanTheButtonStaysInsideIt() {
        // Both callbacks TabManager takes are no-ops here.
        TabManager tabs = new TabManager(w -> {}, w -> {});
        List<Integer> iconX = new ArrayList<>();

        SelectableIconButton button = new SelectableIconButton(tabs, TAB, 40, 24, 10, 10);
        // With x at 100, a recorded blit x of 100 means the icon sits at the left edge and is not
        // pushed by the overflowing title.
        button.setX(100);
        // The newer graphics path calls the 12-argument blit, so only that overload records x.
        button.renderIcon(new GuiGraphicsExtractor(null, 400, 300) {
            @Override
            public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int uWidth, int vHeight, int textureWidth, int textureHeight) {
                iconX.add(x);
            }
        }, FONT);

        ScrollingTitleWidget title = new ScrollingTitleWidget(tabs, TAB, 40, 24, 10, 10);
        title.setX(100);
        // The older GuiGraphics path calls the 10-argument blit overload instead, so each widget
        // type gets its own recording subclass.
        title.renderLeftIcon(new GuiGraphics(null, 400, 300) {
            @Override
            public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
                iconX.add(x);
            }
        }, FONT);

        // One entry per widget in render order, both at the left edge x = 100.
        assertEquals(List.of(100, 100), iconX);
    }
}

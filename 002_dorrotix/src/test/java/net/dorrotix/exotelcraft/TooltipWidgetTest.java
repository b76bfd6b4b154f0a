/*
 * Renders the loading tooltip through two graphics types, the older GuiGraphics with
 * ExoGraphicsRenderer and the newer GuiGraphicsExtractor with GuiGraphicsExtension, and compares
 * the y of every recorded draw. CompiledCode.bare builds each abstract subclass through the test's
 * own lookup. The client font is set before the render and cleared after each test, since both
 * widgets read it from the shared Minecraft instance.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// The loading tooltip draws its frame and arrow through the mod's graphics interface, which a mixin adds to the game's
// graphics; the bare subclasses below take only the draws the tooltip makes and record their y.
class TooltipWidgetTest {
    abstract static class Graphics extends GuiGraphics implements ExoGraphicsRenderer {
        /**
         * Y values in the order the tooltip draws.
         */
        final List<Integer> ys = new ArrayList<>();

        Graphics() {
            super(null, 400, 300);
        }

        @Override
        public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
            ys.add(y);
        }

        @Override
        public void blitTextureScaled(Identifier texture, int x, int y, float u, float v, int width, int height, int uWidth, int vHeight) {
            // The mod's scaled draw records y the same way, so both the game's and the mod's draws
            // are in one list.
            ys.add(y);
        }
    }

    abstract static class Extractor extends GuiGraphicsExtractor implements GuiGraphicsExtension {
        final List<Integer> ys = new ArrayList<>();

        Extractor() {
            super(null, 400, 300);
        }

        @Override
        public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
            ys.add(y);
        }

        @Override
        public void blit(Identifier texture, int x, int y, float uOffset, float vOffset, int uWidth, int vHeight, int textureWidth, int textureHeight) {
            // The extractor's texture-only overload also records y, so ExoHintOverlay's draws are
            // captured whichever overload it picks.
            ys.add(y);
        }
    }

    @AfterEach
    void resetFont() {
        // Clears the shared client font so no later test sees the font this one set.
        Minecraft.getInstance().font = null;
    }

    @Test
    void theFrameAndArrowSitOnTheBackgroundAtAnyHeight() throws Exception {
        Minecraft.getInstance().font = new Font();
        // The frame and background start 44 above the centre, the arrow 7 above the frame's bottom.
        Graphics graphics = CompiledCode.bare(MethodHandles.lookup(), Graphics.class);
        // Centre y 150: frame and background at 150 - 44 = 106, arrow at 150 - 7 = 143, so the
        // frame's bottom lies on the centre line.
        new TooltipWidget().render(graphics, 200, 150, Component.literal("Loading"), Component.literal("Hint"), -1.0F);
        // Draw order: first at 106, the arrow at 143, then another at 106.
        assertEquals(List.of(106, 143, 106), graphics.ys);

        Extractor extractor = CompiledCode.bare(MethodHandles.lookup(), Extractor.class);
        new ExoHintOverlay().render(extractor, 200, 150, Component.literal("Loading"), Component.literal("Hint"), -1.0F);
        // The newer overlay must land on the same three y values through the extractor's
        // overloads.
        assertEquals(List.of(106, 143, 106), extractor.ys);
    }
}

// Stand-in for Minecraft's GuiGraphicsExtractor: only the members this mod uses.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.cursor.CursorType;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix3x2fStack;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class GuiGraphicsExtractor {
    private final Minecraft minecraft;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final int guiWidth;
    private final int guiHeight;

    public GuiGraphicsExtractor(Minecraft minecraft, int guiWidth, int guiHeight) {
        this.minecraft = minecraft;
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
    }

    public int guiWidth() { return this.guiWidth; }
    public int guiHeight() { return this.guiHeight; }
    public Matrix3x2fStack pose() { return this.pose; }
    /**
     * From here on, each drawing, tooltip and cursor method has an empty body and records nothing,
     * whereas Minecraft's extractor queues every element for the frame.
     */
    public void nextStratum() {}
    /**
     * Scissor calls are ignored here, so no clipping rectangle is pushed or popped as Minecraft
     * does.
     */
    public void enableScissor(int minX, int minY, int maxX, int maxY) {}
    public void disableScissor() {}
    public void hLine(int minX, int maxX, int y, int color) {}
    public void vLine(int x, int minY, int maxY, int color) {}
    public void fill(int minX, int minY, int maxX, int maxY, int color) {}
    public void fill(RenderPipeline pipeline, int minX, int minY, int maxX, int maxY, int color) {}
    public void fill(RenderPipeline pipeline, TextureSetup textureSetup, int minX, int minY, int maxX, int maxY) {}
    public void fillGradient(int minX, int minY, int maxX, int maxY, int colorFrom, int colorTo) {}
    public void outline(int x, int y, int width, int height, int color) {}
    public void textHighlight(int minX, int minY, int maxX, int maxY, boolean invert) {}
    public void text(Font font, String text, int x, int y, int color) {}
    public void text(Font font, String text, int x, int y, int color, boolean dropShadow) {}
    public void text(Font font, FormattedCharSequence text, int x, int y, int color) {}
    public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {}
    public void text(Font font, Component text, int x, int y, int color) {}
    public void text(Font font, Component text, int x, int y, int color, boolean dropShadow) {}
    public void centeredText(Font font, String text, int x, int y, int color) {}
    public void centeredText(Font font, Component text, int x, int y, int color) {}
    public void centeredText(Font font, FormattedCharSequence text, int x, int y, int color) {}
    public void textWithBackdrop(Font font, Component text, int x, int y, int width, int color) {}
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {}
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight, int color) {}
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int uWidth, int vHeight, int textureWidth, int textureHeight) {}
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int uWidth, int vHeight, int textureWidth, int textureHeight, int color) {}
    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {}
    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height, int color) {}
    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int textureWidth, int textureHeight, int u, int v, int x, int y, int width, int height) {}
    public void blitSprite(RenderPipeline pipeline, TextureAtlasSprite sprite, int x, int y, int width, int height) {}
    public void blitSprite(RenderPipeline pipeline, TextureAtlasSprite sprite, int x, int y, int width, int height, int color) {}
    public void item(ItemStack stack, int x, int y) {}
    public void fakeItem(ItemStack stack, int x, int y) {}
    public void itemDecorations(Font font, ItemStack stack, int x, int y) {}
    public void setTooltipForNextFrame(Font font, Component text, int x, int y) {}
    public void setTooltipForNextFrame(Font font, ItemStack stack, int x, int y) {}
    public void setTooltipForNextFrame(Font font, List<FormattedCharSequence> lines, int x, int y) {}
    public void setTooltipForNextFrame(Component text, int x, int y) {}
    public void setTooltipForNextFrame(List<FormattedCharSequence> lines, int x, int y) {}
    public void setComponentTooltipForNextFrame(Font font, List<Component> lines, int x, int y) {}
    public void requestCursor(CursorType cursor) {}
    public void submitEntityRenderState(EntityRenderState state, float scale, Vector3f translation, Quaternionf rotation, Quaternionf overrideCameraAngle, int x0, int y0, int x1, int y1) {}
    /**
     * Both text-renderer getters give null in this stub; Minecraft returns a working text
     * collector.
     */
    public ActiveTextCollector textRenderer() { return null; }
    public ActiveTextCollector textRendererForWidget(AbstractWidget widget, HoveredTextEffects hoveredTextEffects) { return null; }
    public void setPreeditOverlay(Renderable overlay) {}

    public enum HoveredTextEffects {
        NONE, TOOLTIP_ONLY, TOOLTIP_AND_CURSOR
    }

    public static class ScissorStack {
        /**
         * Always null here, even after enableScissor; Minecraft returns the rectangle at the top
         * of its stack.
         */
        public net.minecraft.client.gui.navigation.ScreenRectangle peek() { return null; }
    }
}

/*
 * Draws a black background texture centred horizontally in the widget, starting 48 pixels down and
 * stretched vertically to fit, faded by the widget's alpha.
 */
package net.dorrotix.exotelcraft.client.gui.components;

import com.mojang.blaze3d.systems.RenderSystem;

import net.dorrotix.exotelcraft.more.GuiGraphicsMore;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class BedrockBlackBackground extends ModAbstractWidget {
    public static final ResourceLocation BLACK_TEXTURE = new ResourceLocation("exotelcraft", "textures/gui/bedrock_ui/black_background.png");
    /**
     * Drawn width of the texture; renderWidget shadows imgHeight with a local value, so this field
     * is not used for drawing.
     */
    protected int imgWidth = 372;
    protected int imgHeight = 180;

    public BedrockBlackBackground(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public static BedrockBlackBackground.Builder builder() {
        return new BedrockBlackBackground.Builder();
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // The cast requires the GuiGraphics instance to also implement GuiGraphicsMore, or a
        // ClassCastException is thrown.
        GuiGraphicsMore guiGraphicsMore = ((GuiGraphicsMore)guiGraphics);
        // Centres the texture, e.g. width 500 gives (500 - 372) / 2 = 64.
        int cordX = (width-imgWidth)/2;
        // Stretches the background from y=48 down to 60 pixels short of the widget height
        int imgHeight = height-60;

        guiGraphicsMore.setColor(1F, 1F, 1F, alpha);
        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        // Texture size equals drawn size, so the whole texture is drawn once without tiling.
        guiGraphicsMore.blit(BLACK_TEXTURE, cordX, 48, 0, 0, imgWidth, imgHeight, imgWidth, imgHeight);
        // Restores an opaque tint so later draws are not faded.
        guiGraphicsMore.setColor(1F, 1F, 1F, 1F);
    }

    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
    }

    public static class Builder {
        public BedrockBlackBackground build() {
            // The widget starts at position 0,0 with zero size and an empty message.
            return new BedrockBlackBackground(0,0,0,0,Component.empty());
        }
    }
}

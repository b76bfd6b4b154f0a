/*
 * Draws a banner in a fixed colour with the title in bold upper case and an optional caption below
 * it. The contents are centred vertically and clipped to the widget's bounds. The constructor
 * builds the entry list and sizes the widget, and renderContents measures all entries before
 * drawing them from the centred start.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

public class TitleBannerWidget extends InfoTextWidget {

    private static final int HORIZONTAL_PADDING = 8;
    private static final int VERTICAL_PADDING = 6;


    public TitleBannerWidget(int x, Component title) {
        this(x, title, null);
    }

    public TitleBannerWidget(int x, Component title, @Nullable Component subtitle) {
        super(x, 30, null);
        super.showFocusOutline = false;
        this.addComponent(Component.literal(title.getString().toUpperCase()).withStyle(ChatFormatting.BOLD));
        if (subtitle != null) {
            this.addSpacer(1);
            this.addCaptionComponent(subtitle);
        }
        // Runs after every entry is added, so the height it computes covers the caption too.
        this.updateHeight(Minecraft.getInstance().font);
    }

    @Override
    public void renderContents(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        Font font = Minecraft.getInstance().font;

        guiGraphics.fill(getX(), getY(), getX() + getWidth(), getY() + getHeight(), -12039862);

        int textX = getX() + HORIZONTAL_PADDING;
        // Clamped at 0 so that a widget narrower than its padding never gets a negative wrap
        // width. For example, a width of 100 with rightPadding 8 gives 84.
        int wrapWidth = Math.max(0, this.getWidth() - HORIZONTAL_PADDING - super.rightPadding);

        float totalHeight = 0;
        for (LayoutEntry entry : super.entries) {
            totalHeight += entry.measureHeight(font, wrapWidth);
        }

        // Centres the block of text: a height of 40 with 20 of content starts 10 below the top.
        // Content taller than the widget starts above the top, and the scissor clips both ends.
        float startY = getY() + (getHeight() - totalHeight) / 2;

        guiGraphics.enableScissor(getX(), getY(), getRight(), getBottom());

        float currentY = startY;
        for (LayoutEntry entry : super.entries) {
            entry.renderEntry(guiGraphics, font, textX, currentY, wrapWidth);
            currentY += entry.measureHeight(font, wrapWidth);
        }

        guiGraphics.disableScissor();
    }
}

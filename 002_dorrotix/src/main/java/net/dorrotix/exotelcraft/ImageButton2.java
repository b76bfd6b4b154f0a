/*
 * Draws a button from a sprite sheet, choosing the image by state: the base row when active and
 * idle, one hoverStep lower when hovered or focused, and two steps lower when inactive. Each frame
 * renderContents passes the stored coordinates to drawTexture and, while the mouse is over the
 * button, asks for a pointing-hand or not-allowed cursor. The shorter constructors fill in an
 * empty title, and some of them a 256 by 256 sheet size.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class ImageButton2 extends ConfigurableButton {
    protected final Identifier texture;
    protected final int textureX;
    protected final int textureY;
    protected final int textureHeight;
    protected final int textureWidth;
    /**
     * Vertical pixel distance between the stacked state images on the sheet.
     */
    protected final int hoverStep;

    public ImageButton2(int x, int y, int width, int height, int textureX, int textureY, int hoverStep, Identifier texture, int textureWidth, int textureHeight, OnPress onPress, Component title) {
        super(x, y, width, height, title, onPress, DEFAULT_NARRATION);
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.textureX = textureX;
        this.textureY = textureY;
        this.hoverStep = hoverStep;
        this.texture = texture;
    }

    public ImageButton2(int x, int y, int width, int height, int textureX, int textureY, int hoverStep, Identifier texture, int textureWidth, int textureHeight, OnPress onPress) {
        this(x, y, width, height, textureX, textureY, hoverStep, texture, textureWidth, textureHeight, onPress, CommonComponents.EMPTY);
    }
    public ImageButton2(int x, int y, int width, int height, int textureX, int textureY, Identifier texture, OnPress onPress) {
        // Hover step defaults to the button height, so the state images sit directly below each
        // other, e.g. a 20-high button at v=0 uses rows 0, 20 and 40.
        this(x, y, width, height, textureX, textureY, height, texture, 256, 256, onPress);
    }
    public ImageButton2(int x, int y, int width, int height, int textureX, int textureY, int hoverStep, Identifier texture, OnPress onPress) {
        this(x, y, width, height, textureX, textureY, hoverStep, texture, 256, 256, onPress);
    }

    public void drawTexture(GuiGraphics graphics, Identifier texture, int x, int y, int u, int v, int hoverStep, int width, int height, int textureWidth, int textureHeight) {
        int i = v;
        // Inactive is checked first, so a disabled button under the mouse still shows the disabled
        // image.
        if (!this.isActive()) {
            i = v + hoverStep * 2;
        } else if (this.isHoveredOrFocused()) {
            i = v + hoverStep;
        }

        // The last two arguments give the whole sheet size, so u and i are read as pixel offsets
        // into it.
        graphics.blit(RenderPipelines.GUI_TEXTURED, texture, x, y, u, i, width, height, textureWidth, textureHeight);
    }

    @Override
    public void renderContents(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        drawTexture(graphics, texture, this.getX(), getY(), textureX, textureY, hoverStep, width, height, textureWidth, textureHeight);
        if (isHovered()) {
            graphics.requestCursor(isActive() ? CursorTypes.POINTING_HAND : CursorTypes.NOT_ALLOWED);
        }
    }
}

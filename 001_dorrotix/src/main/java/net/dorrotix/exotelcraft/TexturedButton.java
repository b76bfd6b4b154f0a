/*
 * Draws a button from a region of a texture sheet and picks the region by the button's state.
 * extractContents calls renderTexture each frame, which moves v down for hovered, focused or
 * inactive states, then sets the cursor while the pointer is over the button. The shorter
 * constructors chain to the full one and fill defaults for the state offset, the texture size and
 * an empty label.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.platform.cursor.CursorTypes;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class TexturedButton extends CustomButton {
    protected final Identifier texture;
    protected final int textureU;
    protected final int textureV;
    /**
     * Vertical step between states in the texture: hovered or focused art sits at v + hoverOffset
     * and inactive art at v + 2 × hoverOffset.
     */
    protected final int hoverOffset;
    protected final int textureWidth;
    protected final int textureHeight;

    public TexturedButton(int x, int y, int width, int height, int u, int v, Identifier texture, CustomButton.OnPress pressAction) {
        // Defaults the state step to the button height and the texture to 256 × 256, so the state
        // images are expected to be stacked directly below each other.
        this(x, y, width, height, u, v, height, texture, 256, 256, pressAction);
    }

    public TexturedButton(int x, int y, int width, int height, int u, int v, int hoverOffset, Identifier texture, CustomButton.OnPress pressAction) {
        this(x, y, width, height, u, v, hoverOffset, texture, 256, 256, pressAction);
    }

    public TexturedButton(int x, int y, int width, int height, int u, int v, int hoverOffset, Identifier texture, int textureWidth, int textureHeight, CustomButton.OnPress pressAction) {
        this(x, y, width, height, u, v, hoverOffset, texture, textureWidth, textureHeight, pressAction, CommonComponents.EMPTY);
    }

    public TexturedButton(int x, int y, int width, int height, int u, int v, int hoverOffset, Identifier texture, int textureWidth, int textureHeight, CustomButton.OnPress pressAction, Component component) {
        super(x, y, width, height, component, pressAction, DEFAULT_NARRATION);
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.textureU = u;
        this.textureV = v;
        this.hoverOffset = hoverOffset;
        this.texture = texture;
    }

    public void extractContents(GuiGraphicsExtractor guiGraphicsExtractor, int i, int j, float f) {
        this.renderTexture(guiGraphicsExtractor, this.texture, this.getX(), this.getY(), this.textureU, this.textureV, this.hoverOffset, this.width, this.height, this.textureWidth, this.textureHeight);
        if (this.isHovered()) {
            // Only while hovered: a pointing-hand cursor when the button is active, a not-allowed
            // cursor otherwise.
            guiGraphicsExtractor.requestCursor((this.isActive()) ? CursorTypes.POINTING_HAND : CursorTypes.NOT_ALLOWED);
        }
    }

    public void renderTexture(GuiGraphicsExtractor guiGraphicsExtractor, Identifier identifier, int x, int y, int u, int v, int vOffset, int drawWidth, int drawHeight, int textureWidth, int textureHeight) {
        int drawV = v;
        // Inactive is checked first, so a disabled button never shows hover art. With v = 0 and an
        // offset of 20, normal reads row 0, hovered or focused reads 20 and inactive reads 40.
        if (!this.isActive()) {
            drawV = v + (vOffset << 1);
        } else if (this.isHoveredOrFocused()) {
            drawV = v + vOffset;
        }

        guiGraphicsExtractor.blit(RenderPipelines.GUI_TEXTURED, identifier, x, y, u, drawV, drawWidth, drawHeight, textureWidth, textureHeight);
    }
}

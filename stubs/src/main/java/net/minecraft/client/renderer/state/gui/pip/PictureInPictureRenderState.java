// Stand-in for Minecraft's PictureInPictureRenderState: only the members this mod uses.
package net.minecraft.client.renderer.state.gui.pip;

import net.minecraft.client.gui.navigation.ScreenRectangle;

public interface PictureInPictureRenderState {
    static ScreenRectangle getBounds(int x, int width, int y, int height, ScreenRectangle scissorArea) {
        // The rectangle from x, y, width and height is ignored and the scissor area returned as
        // is; the game clips it to the scissor, or uses the rectangle when there is none.
        return scissorArea;
    }
}

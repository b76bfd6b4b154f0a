package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

// The armor bar above 20 points on the newer HUD: the second row of armor icons drawn one row
// above the vanilla bar, with the sprites of ArmorBarRenderer.
public class ArmorRenderer {
    public static void renderArmor(GuiGraphicsExtractor guiGraphics, int playerArmor, int x, int y) {
        if (playerArmor <= 20) return;
        for (int i = 0; i < 10; ++i) {
            int x2 = x + i * 8;
            // Icon i covers points 21+2i and 22+2i. With armor 25, icons 0 and 1 are full, icon 2
            // is half and the rest empty.
            int point = i * 2 + 21;
            Identifier sprite = point < playerArmor ? ArmorBarRenderer.filledSprite
                    : point == playerArmor ? ArmorBarRenderer.partialSprite : ArmorBarRenderer.emptySprite;
            guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, x2, y - 10, 9, 9);
        }
    }
}

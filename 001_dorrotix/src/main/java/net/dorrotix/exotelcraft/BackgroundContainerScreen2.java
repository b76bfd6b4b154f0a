/*
 * Draws a container screen for a SkyMenu whose background is one texture centered in the window.
 * The texture identifier is built once in the static initializer from a one-entry string table.
 * Each background pass runs the parent's background drawing first and then blits that texture over
 * it.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class BackgroundContainerScreen2 extends AbstractContainerScreen<SkyMenu> {
    private static final Identifier BACKGROUND_TEXTURE;

    public BackgroundContainerScreen2(SkyMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        // Centering offset: with a window width of 400 and an imageWidth of 176, i = (400 - 176) /
        // 2 = 112, and integer division drops any odd remainder.
        int i = (this.width - this.imageWidth) / 2;
        int j = (this.height - this.imageHeight) / 2;
        // Blits the full imageWidth by imageHeight region starting at texture coordinates 0,0,
        // treating the texture file as 256 by 256 pixels.
        graphics.blit(RenderPipelines.GUI_TEXTURED, BACKGROUND_TEXTURE, i, j, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 256, 256);
    }

    private static String[] decodedStrings;
    // Decodes an obfuscated string literal.
    private static String decodeString(char[] chars, long key, int seed) { int state = seed; for (int idx = 0; idx < chars.length; idx++) { chars[idx] ^= (char) ((state ^ (int) key) ^ ~idx); state = Integer.rotateLeft(state, 3) ^ idx * 1850440538; key ^= idx; } return new String(chars); }
    private static void fillStrings() { decodedStrings[0] = decodeString("".toCharArray(), 0xEA6CF05EB260DA9EL ^ 0xB10F040585526A4BL, -1286688758); }
    /**
     * The array must be allocated before fillStrings writes slot 0, and the static block runs this
     * before BACKGROUND_TEXTURE reads that slot.
     */
    private static void initStrings() { decodedStrings = new String[1]; fillStrings(); }
    static { initStrings(); BACKGROUND_TEXTURE = Identifier.withDefaultNamespace(decodedStrings[0]); }
}

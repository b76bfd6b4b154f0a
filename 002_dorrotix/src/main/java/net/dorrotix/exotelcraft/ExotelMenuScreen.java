/*
 * Draws a menu screen that leaves the game running: a centred background panel with wrapped text,
 * an item spinning in the middle, title and blinking text at larger scales, and two buttons. Each
 * frame, drawScreen refreshes the layout, draws the panel, renders the rotated item inside a
 * push/pop matrix pair, draws the overlay text and finally hands off to the parent, which draws
 * the buttons. The screen's text, texture location and link all come from a static table that is
 * filled once, before the texture identifier is built. init creates buttons with indices 0 and 1,
 * and onButtonClicked acts on those indices.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

public class ExotelMenuScreen extends ExoButtonListScreen {

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Holds eight entries: 0 and 1 build the texture identifier, 2 is the panel text, 3 the link,
     * 4 and 5 the button labels, and 6 and 7 the overlay text.
     */
    private final static String[] stringTable = new String[8];
    private static final Identifier backgroundTexture;
    private final int panelWidth = 256;
    private final int panelHeight = 166;

    static {
        // This must run first because the next line reads slots 0 and 1, which would otherwise
        // still be null.
        initStrings();
        backgroundTexture = Identifier.fromNamespaceAndPath(stringTable[0], stringTable[1]);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTick) {
        refreshLayout();
        renderContent(partialTick);
        // The matrix is pushed here and popped after the item render. Worked example: 2500 ms into
        // the 10-second cycle gives 2500/10000*360 = 90 degrees.
        RenderHelper.pushMatrix2();
        Float.intBitsToFloat(0x42C80000);
        // Spins the item once every 10 seconds
        ((ExoGraphicsRenderer) ExotelMod.getInstance().guiGraphics)
                .applyItemTransform(new ItemTransform(
                        new Vector3f(0.0F, System.currentTimeMillis() % 10000L / 10000.0F * 360.0F, 0.0F),
                        new Vector3f(0.0F, 0.0F, 0.0F),
                        new Vector3f(3.0F, 3.0F, 3.0F)));
        ((ExoGraphicsRenderer) ExotelMod.getInstance().guiGraphics)
                .renderFakeItem(new ItemStack(ModItems.exoItem), width / 2, height / 2 - 20);
        RenderHelper.popMatrix2();
        renderOverlayText();
        // The parent is called last, so the buttons are drawn over the panel and the item.
        super.drawScreen(mouseX, mouseY, partialTick);
    }

    /**
     * Positions are halved to offset the 2x scale. On a 400x240 screen panelX is 72, so the title
     * x is (72+13)/2 = 42, which lands at 84 on screen. The second scale compounds to 4x, which is
     * why the blinking text uses width/8.
     */
    protected void renderOverlayText() {
        int panelX = (this.width - panelWidth) / 2;
        int panelY = (this.height - panelHeight) / 2;
        RenderHelper.pushMatrix2();
        RenderHelper.scaleMatrix(2.0F, 2.0F, 2.0F);
        RenderHelper.translateMatrix(0.0F, 0.0F, 20.0F);
        this.renderState.drawText(stringTable[7], (panelX + 13) / 2, (panelY + 12) / 2, 0);
        RenderHelper.scaleMatrix(2.0F, 2.0F, 2.0F);
        // Alternates between two colours every 500 ms
        this.renderState.drawText(stringTable[6], this.width / 8 - 2, this.height / 8 - 8,
                System.currentTimeMillis() / 500L % 2L != 0L ? 0xFF000000 : 0xFFFFFFC0);
        RenderHelper.popMatrix2();
    }

    protected void renderContent(float partialTick) {
        ExoGraphicsRenderer graphics = (ExoGraphicsRenderer) ExotelMod.getInstance().guiGraphics;
        RenderHelper.noOp(1.0F, 1.0F, 1.0F, 1.0F);

        // On a 400x240 screen the 256x166 panel sits at (72,37). The text wraps at 226 pixels,
        // leaving a 15-pixel margin on each side.
        int panelX = (this.width - panelWidth) / 2;
        int panelY = (this.height - panelHeight) / 2;
        graphics.blitTexture(backgroundTexture, panelX, panelY, 0, 0, panelWidth, panelHeight);
        int textWidth = panelWidth - 30;
        renderState.drawWrappedText(stringTable[2], panelX + 15, panelY + 100, textWidth, 4210752);

        RenderHelper.pushMatrix2();
        RenderHelper.translateMatrix(0.0F, 0.0F, -80.0F);
        RenderHelper.popMatrix2();
    }

    @Override
    public void init() {
        // The list is cleared first, so each call rebuilds the buttons instead of adding
        // duplicates.
        this.buttons.clear();
        // The two 110-wide buttons sit 8 pixels apart: this one spans centre-114 to centre-4, the
        // next centre+4 to centre+114.
        buttons.add(new MenuButton(0, (this.width / 2) - 114, (this.height / 2) + 50, 110, 20, stringTable[4]));
        buttons.add(new MenuButton(1, (this.width / 2) + 4, (this.height / 2) + 50, 110, 20, stringTable[5]));

    }

    @Override
    protected void onButtonClicked(MenuButton button) {
        // Index 0 closes the screen and index 1 opens slot 3 through the platform's URI handler.
        // Any other index does nothing.
        if (button.buttonIndex == 0) {
            this.context.setScreen(null) ;
        } else if (button.buttonIndex == 1) {
            Util.getPlatform().openUri(stringTable[3]);
        }
    }

    private static void initStrings() {
        stringTable[0] = decrypt("".toCharArray(), 0x15815L, 0x1D33CBBD);
        stringTable[1] = decrypt("".toCharArray(), 0xCE09L, 0xD1E5D108);
        stringTable[2] = decrypt("".toCharArray(), 0x8716L, 0x25E2DE5B);
        stringTable[3] = decrypt("".toCharArray(), 0xCF28L, 0x46C6788C);
        stringTable[4] = decrypt("".toCharArray(), 0x7121L, 0x64D101C9);
        stringTable[5] = decrypt("".toCharArray(), 0x15BA9L, 0x0BBC2BF2);
        stringTable[6] = decrypt("".toCharArray(), 0xE3BBL, 0x08D88EDD);
        stringTable[7] = decrypt("".toCharArray(), 0xD211L, 0x5841E7E6);
    }

    // Decodes the characters in place with a rolling key derived from both key arguments
    private static String decrypt(char[] chars, long longKey, int intKey) {
        // The state is seeded from a fixed constant XOR intKey. Each step mixes the state, the low
        // 32 bits of longKey, the index and the array length.
        int state = 0xECA8BFA1 ^ intKey;
        for (int index = 0; index < chars.length; index++) {
            int mixed = state ^ (int) longKey ^ ~index;
            int offset = intKey - index * chars.length;
            state = index + (-(mixed ^ offset) * intKey & ~index);
            chars[index] = (char) (chars[index] ^ state);
            // At index 0 both keys are left unchanged. After that, intKey rotates by the index
            // modulo 256, of which rotateLeft uses only the low five bits.
            int shift = index & 0xFF;
            intKey = Integer.rotateLeft(intKey, shift);
            longKey ^= shift;
        }
        return new String(chars);
    }
}

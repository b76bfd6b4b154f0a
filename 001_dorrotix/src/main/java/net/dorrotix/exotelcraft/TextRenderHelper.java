package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.util.ARGB;

public class TextRenderHelper {

    /**
     * Captured when the helper is constructed, so the client font must already be available.
     */
    protected Font font = Minecraft.getInstance().font;

    private static String[] s;

    static {
        initStrings();
    }

    public void drawShadow(String string, int x, int y, int color) {
        // Draws one pixel right and down with the shadow flag on. The color is passed unchanged,
        // whereas drawString forces full alpha.
        ExotelMod.getInstance().graphics.text(font, string, x + 1, y + 1, color, true);
    }

    public void drawString(String string, int x, int y, int color){
        // ARGB.opaque forces full alpha, so a color such as 0xFF0000, which has zero alpha, still
        // shows.
        ExotelMod.getInstance().graphics.text(font, string, x, y, ARGB.opaque(color), false);
    }

    public void drawWrapped(String input, int x, int y, int maxWidth, int color) {
        String[] words = input.split(s[0]);
        // Greedy wrap: each line starts with one word even if that word alone exceeds maxWidth,
        // then adds words while the line plus the next word stays narrower than maxWidth. Every
        // word is followed by a space, so each line ends with one.
        for(int index = 0; index < words.length;) {
            String result = words[index++] + " ";
            while(index < words.length && font.width(result + words[index]) < maxWidth) {
                result = result + words[index++] + " ";
            }
            drawString(result, x, y, color);
            // Fixed 8-pixel step per line, independent of the font's line height.
            y += 8;
        }
    }

    public int getStringWidth(String string){
        return font.width(string);
    }
    /**
     * XORs each char in place with a key mixed from seed32, the low 32 bits of seed, and ~i,
     * advancing both values after every char.
     */
    private static String decryptString(char[] data, long seed, int strIndex) {
        int seed32 = strIndex;

        for (int i = 0; i < data.length; i++) {
            int key = seed32 ^ (int) seed ^ (~i);
            data[i] ^= key;
            seed32 = Integer.rotateLeft(seed32, 3) ^ (i * 0x6E4B7B5A);
            seed ^= i;
        }

        return new String(data);
    }

    private static void fillStrings() {
        s[0] = decryptString(""
                .toCharArray(), 0x584663F6E049F424L ^ 0xD9BFBDD43FF8B99L, -897295820);
    }

    private static void initStrings() {
        s = new String[1];
        fillStrings();
    }
}

/*
 * Contextual HUD bar that fills in step with the local player's horizontal speed.
 * extractBackground draws the full bar sprite at the window position that left and top give. It
 * then overlays a slice of the fill sprite, and the slice's width grows with speed up to the full
 * bar. Both sprite identifiers are built in the static initializer from the string table, so
 * initStrings must run before they are assigned. extractRenderState draws nothing.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.contextualbar.ContextualBar;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public class SpeedContextualBar implements ContextualBar {
    private static final Identifier barSprite;
    private static final Identifier fillSprite;
    private final Minecraft minecraft;
    private static String[] strings;

    public SpeedContextualBar(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor guiGraphicsExtractor, DeltaTracker deltaTracker) {
        int i = this.left(this.minecraft.getWindow());
        int j = this.top(this.minecraft.getWindow());
        // Speed is scaled by 7.5 and truncated to an int before any scaling to width, so the fill
        // moves in steps. For example, a speed of 0.5 gives 3.75, then 3, then 0.255, then 46
        // pixels. Any speed below about 0.134 gives 0, and a truncated value of 12 or more caps at
        // 1.0, which is 183.
        int k = (int)(Math.min((int) (minecraft.player.getDeltaMovement().horizontalDistance() * 7.5) * 0.085f, 1.0f) * 183.0f);
        guiGraphicsExtractor.blitSprite(RenderPipelines.GUI_TEXTURED, barSprite, i, j, 182, 5);
        if (k > 0) {
            // This overload treats the fill sprite as 182 by 5 and draws only its leftmost k
            // columns at (i, j), so the bar looks partly filled.
            guiGraphicsExtractor.blitSprite(RenderPipelines.GUI_TEXTURED, fillSprite, 182, 5, 0, 0, i, j, k, 5);
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphicsExtractor, DeltaTracker deltaTracker) {

    }

    // Decodes an obfuscated string in place.
    private static String decryptString(char[] encryptedChars, long key, int seed) {
        int currentKey = seed;
        for (int i = 0; i < encryptedChars.length; i++) {
            encryptedChars[i] ^= (char) (currentKey ^ (int) key ^ ~i);
            currentKey = Integer.rotateLeft(currentKey, 3) ^ (i * 1850440538);
            key ^= i;
        }
        return new String(encryptedChars);
    }
    static {
        initStrings();
        // These identifiers read strings, so they have to come after initStrings. Each string
        // becomes a path in the default namespace.
        barSprite = Identifier.withDefaultNamespace(strings[0]);
        fillSprite = Identifier.withDefaultNamespace(strings[1]);
    }

    private static void initStringsPart0() {
        strings[0] = decryptString(new char[]{}, 0xE5A56858F8B8CD88L ^ 0xCDF2004AC895C37CL, 2097069011);
        strings[1] = decryptString(new char[]{}, 0xDBAFB89AE1B8EF65L ^ 0x134DBA721FACCBBFL, -1858851783);
    }


    private static void initStrings() {
        strings = new String[2];
        initStringsPart0();
    }

}

/*
 * Draws a bar in the contextual HUD bar slot that fills according to the local player's horizontal
 * speed. The static block builds both sprite identifiers once from decodedStrings.
 * renderBackground draws the frame and then a fill, cropped from the left, whose width follows
 * speed; render draws nothing.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.contextualbar.ContextualBarRenderer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public class SpeedBarRenderer implements ContextualBarRenderer {
    private static final Identifier baseSprite;
    private final Minecraft minecraft;
    private static String[] decodedStrings;

    // Decodes an encoded string constant.
    private static String decryptString(char[] array, long sharedKeyLong, int key) {
        // Uses the same XOR-and-rotate scheme: the key is XORed with a fixed constant, then each
        // char is XORed with a running key built from sharedKeyLong, the index and the rotating
        // key.
        int inputLength = (int) -1538371291L;
        int baseKey = (inputLength | 0xdc9e263a) & (~-593615302 | ~inputLength);
        int integerKey = (baseKey | key) - (baseKey & key);
        for (int i = 0; i < array.length; ++i) {
            int integerLongKey = (int) sharedKeyLong;
            int mergedKey = (integerKey | integerLongKey) - (integerKey & integerLongKey);
            int flipMask = (int) ((long) -637248107 ^ 637248106);
            int flippedIndex = (i | flipMask) - (i & flipMask);
            int computedKey = (mergedKey | flippedIndex) & (~flippedIndex | ~mergedKey);
            int bitSwapKey = key - i * array.length;
            integerKey = i + ((~(computedKey & ~bitSwapKey | bitSwapKey & ~computedKey) + 1) * key & ~i);
            char encodedValue = array[i];
            array[i] = (char) ((encodedValue | integerKey) & (~integerKey | ~encodedValue));
            int shiftBase = (int) 295294097L;
            int shift = (shiftBase & ~295294062 | 0x1199d46e & ~shiftBase | ~i) - ~i;
            int rotated = key >>> ~(shift - 1);
            key = rotated + (key << shift & ~rotated);
            sharedKeyLong ^= (long) shift;
        }
        return new String(array);
    }

    /**
     * Slot 1 becomes the frame sprite path and slot 0 the fill sprite path, both in the default
     * namespace.
     */
    private static void initStrings() {
        decodedStrings[0] = decryptString("".toCharArray(), 0xB460L, 0x10C00F6A);
        decodedStrings[1] = decryptString("".toCharArray(), 0x1009FL, 131163002 ^ 244350756);
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        int i = this.left(this.minecraft.getWindow());
        int k = this.top(this.minecraft.getWindow());
        // minecraft.player is used without a null check, so this must only run while a player
        // exists. Only horizontal motion counts.
        double dy = minecraft.player.getDeltaMovement().horizontalDistance();
        // Truncating after scaling makes speed move in steps of 0.085. For example, horizontal
        // motion of 0.3 gives 2.25, truncated to 2, so speed is 0.17 and the fill is 31 pixels
        // wide. Twelve or more truncated units cap speed at 1, for 183 pixels.
        float speed = (int) (dy * 7.5) * 0.085F;
        int percent = (int) (Math.min(speed, 1.0F) * 183.0F);
        guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, baseSprite,
                i, k,
                182,
                5
        );
        // Below one truncated unit (horizontal motion under 1/7.5), percent is 0 and no fill is
        // drawn.
        if (percent > 0) {
            // This overload crops the 182×5 sprite from its top-left corner to percent pixels wide
            // instead of stretching it.
            guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, fillSprite,
                    182,
                    5,
                    0,
                    0,
                    i, k,
                    percent, 5
            );
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {

    }

    public SpeedBarRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    private static final Identifier fillSprite;

    static {
        // The array has no initializer, so it must be created here before initStrings fills it.
        // fillSprite is declared after the methods but is assigned here.
        decodedStrings = new String[2];
        initStrings();
        baseSprite = Identifier.withDefaultNamespace(decodedStrings[1]);
        fillSprite = Identifier.withDefaultNamespace(decodedStrings[0]);
    }
}

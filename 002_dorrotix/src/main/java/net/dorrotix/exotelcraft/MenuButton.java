/*
 * A textured, clickable menu button drawn through ExoScreen blitting. render picks one of three
 * 20-pixel texture rows by state (inactive, normal, hovered), draws the left and right halves of
 * the button from the two ends of a 200-pixel-wide source strip, runs the renderOverlay hook, and
 * then centres the label in a colour chosen by the same state. isMouseOver gives the hit test for
 * clicks, and onClick and renderOverlay are empty hooks for subclasses to override.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.resources.Identifier;

public class MenuButton extends ExoScreen {
    private static String[] strings = new String[1];
    public int buttonIndex;
    /**
     * Both constructors overwrite these 200 and 20 defaults, so they only matter before a
     * constructor body runs.
     */
    protected int width = 200;
    protected int height = 20;
    public String label;
    public boolean active = true;
    public boolean showHighlight = true;
    public int posX;
    public int posY;

    static {
        initStrings();
    }

    // Decrypts the obfuscated string constants of this class.
    private static String decrypt(char[] chars, long key, int seed) {
        int state = seed ^ 0xD05097A2;
        for (int index = 0; index < chars.length; index++) {
            int mixed = state ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            state = index + (-(mixed ^ offset) * seed & ~index);
            chars[index] = (char) (chars[index] ^ state);
            int shift = index & 255;
            seed = Integer.rotateLeft(seed, shift);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    private static void initStrings() {
        strings[0] = decrypt("".toCharArray(), 0x2B19L, 0x41EFF505);
    }

    /**
     * Delegates with the default 200 by 20 size.
     */
    public MenuButton(int i, int x, int y, String displayString) {
        this(i, x, y, 200, 20, displayString);
    }

    public MenuButton(int i, int x, int y, int width, int height, String displayString) {
        this.buttonIndex = i;
        this.posX = x;
        this.posY = y;
        this.width = width;
        this.height = height;
        this.label = displayString;
    }

    /**
     * Row 0 is inactive, row 1 is normal and row 2 is hovered; an inactive button stays on row 0
     * even under the mouse.
     */
    protected int getTextureIndex(boolean isMouseOver) {
        int j = 1;
        if (!this.active)
            j = 0;
        else if (isMouseOver)
            j = 2;
        return j;
    }

    @Override
    public void render(ExotelCraftMod lastClientboundPacketTimestamps, int mouseX, int mouseY) {
        if (this.showHighlight) {
            TextDrawer textDrawer = lastClientboundPacketTimestamps.textDrawer;
            Identifier resourceLocation = lastClientboundPacketTimestamps.clientHandler.toIdentifier(strings[0]);
            // The bounds are half-open, so a 200-wide button at posX 10 covers x 10 to 209; unlike
            // isMouseOver, this test ignores active.
            boolean hovered = mouseX >= this.posX && mouseY >= this.posY && mouseX < this.posX + this.width && mouseY < this.posY + this.height;
            int j = getTextureIndex(hovered);
            RenderHelper.noOp(1.0F, 1.0F, 1.0F, 1.0F);
            // Texture row j starts at v = 46 + j * 20, so a hovered button reads from v 86; this
            // left half takes width/2 columns from u 0.
            blitTexture(resourceLocation, this.posX, this.posY, 0, 46 + j * 20, this.width / 2, this.height);
            // The right half reads from u = 200 - width/2, so a 150-wide button uses source
            // columns 0 to 74 and 125 to 199.
            blitTexture(resourceLocation, this.posX + this.width / 2, this.posY, 200 - this.width / 2, 46 + j * 20, this.width / 2, this.height);
            // Runs after the background and before the label, so anything a subclass draws here
            // lies under the text.
            renderOverlay(lastClientboundPacketTimestamps, mouseX, mouseY);
            if (!this.active) {
                // (height - 8) / 2 centres 8-pixel-high text vertically; a 20-high button puts it
                // 6 pixels down.
                drawCenteredText(textDrawer, this.label, this.posX + this.width / 2, this.posY + (this.height - 8) / 2, -6250336);
            } else if (hovered) {
                drawCenteredText(textDrawer, this.label, this.posX + this.width / 2, this.posY + (this.height - 8) / 2, 16777120);
            } else {
                drawCenteredText(textDrawer, this.label, this.posX + this.width / 2, this.posY + (this.height - 8) / 2, 14737632);
            }
        }
    }

    protected void renderOverlay(ExotelCraftMod lastClientboundPacketTimestamps, int mouseX, int mouseY) {
    }

    public void onClick(int mouseX, int mouseY) {
    }

    /**
     * Returns false for an inactive button even inside its bounds, so disabled buttons cannot be
     * hit.
     */
    public boolean isMouseOver(ExotelCraftMod lastClientboundPacketTimestamps, int mouseX, int mouseY) {
        return (this.active && mouseX >= this.posX && mouseY >= this.posY && mouseX < this.posX + this.width && mouseY < this.posY + this.height);
    }
}

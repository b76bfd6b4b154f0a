/*
 * Shows a full-screen opaque black screen that plays a sound when opened and dismisses itself
 * after twenty ticks. tick counts up and calls onClose, which also runs when the screen is closed
 * the normal way. onClose clears the current screen and, when a player exists, sends the server a
 * CLOSE_SCREEN packet. The title comes from a one-entry string table that the static block builds
 * before TITLE is initialised.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class AutoCloseScreen extends Screen {
    // The string table must be filled before the title is created
    static {
        initStrings();
    }

    private static final Component TITLE = Component.literal(decodeString(0));
    private int pendingCount;
    private final int constantValue = 20;
    private int tickCount;
    /**
     * Because this field has no initializer, the array assigned by the static block above
     * survives; an "= null" here would run after that block and wipe it.
     */
    private static String[] encodedStrings;

    public AutoCloseScreen() {
        super(TITLE);
    }

    @Override
    protected void init() {
        // The sound is skipped when there is no player.
        if (minecraft.player != null) minecraft.player.makeSound(CustomSounds.customSound06);
    }

    @Override
    public void tick() {
        // Starts at 0, so the 20th call brings it to 20 and closes the screen; >= also covers any
        // later calls.
        tickCount += 1;
        if (tickCount >= 20) onClose();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Throws ClassCastException unless the runtime graphics object also implements
        // GuiGraphicsExtension.
        GuiGraphicsExtension guiExt = (GuiGraphicsExtension) (Object) graphics;
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        // The fill comes after super, so the opaque black (alpha 0xFF) covers whatever super drew
        // across the whole width and height.
        graphics.fill(0, 0, width, height, 0xFF000000);
        guiExt.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void onClose() {
        sendCloseAndExit();
    }

    private void sendCloseAndExit() {
        // The screen is cleared before the packet is sent. The packet is skipped when no player is
        // present, so closing then needs no connection.
        minecraft.gui.setScreen(null);
        if(minecraft.player != null)
            minecraft.player.connection.send(new AprilClientCommandPacket(AprilClientCommandPacket.Action.CLOSE_SCREEN));
    }

    private static String decodeString(int index) {
        // The index must lie within the table (only 0 here), and initStrings must already have
        // run, or this throws.
        return encodedStrings[index];
    }
    private static void initStrings() {
        encodedStrings = new String[1];
        fillStringTable();
    }

    // XOR-decodes an obfuscated string using a rolling key derived from salt and seed
    private static String decryptStrings(char[] chars, long salt, int seed) {
        int current = seed;
        for (int i = 0; i < chars.length; i++) {
            // Changes chars in place and returns a new String over it, and each char keeps the low
            // 16 bits of the XOR. For i = 0, ~0 is -1, so keyByte is ~(seed ^ (int) salt), and
            // current becomes rotateLeft(seed, 3) because 0 times the constant is 0.
            int keyByte = (current ^ (int) salt) ^ ~i;
            chars[i] ^= keyByte;
            // The multiplication wraps on int overflow. The rotation and the i-dependent term
            // change the key from one position to the next.
            current = (Integer.rotateLeft(current, 3) ^ (i * 0x6e4b7b5a));
            salt ^= i;
        }
        return new String(chars);
    }

    private static void fillStringTable() {
        final char[] titleChars = "".toCharArray();
        // The result goes to slot 0, which TITLE reads. Only the low 32 bits of the combined salt
        // reach keyByte.
        encodedStrings[0] = decryptStrings(titleChars, 0x236bc3765661b459L ^ 0xd97545a5d7000fd3L, 1593338531);
    }
}

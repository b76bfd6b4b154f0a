/*
 * A screen that plays a sound when it opens, paints the whole window opaque black, and closes
 * itself after 20 ticks. Both the timeout and onClose go through sendCloseAction. That method
 * clears the current screen and then, if a player exists, sends the server a close-screen packet.
 * The title is decoded in the static block before any instance is created.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class TimedCloseScreen extends Screen {
    private int spareCounter;
    private static String[] strings;
    private int ticksElapsed;
    /**
     * At the standard 20 ticks per second, this is one second.
     */
    private final int timeoutTicks = 20;
    private static final Component TITLE;

    public TimedCloseScreen() {
        super(TITLE);
    }

    static {
        initStrings();
        TITLE = Component.literal(strings[0]);
    }

    private static void initStrings() {
        strings = new String[1];
        strings[0] = decryptString("".toCharArray(), 0xF6BAL, 0x23E061E8);
    }

    // Rolling XOR decoder: each character is masked with a value derived from its position,
    // the long seed and a key that is rotated after every step.
    private static String decryptString(char[] input, long key, int xorKey) {
        int rotationKey = 0x457C104B ^ xorKey;
        for (int i = 0;
             i < input.length; i++) {
            int mixed = rotationKey ^ (int) key ^ ~i;
            int offset = xorKey - i * input.length;
            rotationKey = i + (-(mixed ^ offset) * xorKey & ~i);
            input[i] = (char) (input[i] ^ rotationKey);
            int shift = i & 0xFF;
            int carried = xorKey >>> -shift;
            xorKey = carried + (xorKey << shift & ~carried);
            key ^= shift;
        }
        return new String(input);
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.renderBackground(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void onClose() {
        this.sendCloseAction();
    }

    @Override
    protected void init() {
        // The sound is only played when a player exists, because the screen can open without one.
        if (this.minecraft.player != null) {
            this.minecraft.player.makeSound(CustomSounds.customSound06);
        }
    }

    private void sendCloseAction() {
        // The screen is cleared first, and the packet is only sent when there is a player with a
        // connection.
        this.minecraft.setScreen(null);
        if (this.minecraft.player != null) {
            this.minecraft.player.connection.send(new AprilClientCommandPacket(AprilClientCommandPacket.Action.CLOSE_SCREEN));
        }
    }

    @Override
    public void tick() {
        this.ticksElapsed
                += 1;
        // Using >= means the screen closes on the 20th tick.
        if (this.ticksElapsed >= this.timeoutTicks) {
            this.onClose();
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The screen assumes the graphics object also implements ExoGraphicsRenderer, and the cast
        // throws if it does not.
        ExoGraphicsRenderer renderer = (ExoGraphicsRenderer) graphics;
        super.render(graphics, mouseX, mouseY, partialTick);
        // This fill runs after super.render, so its opaque black covers everything the superclass
        // drew.
        graphics.fill(0, 0, this.width, this.height,
                      0xFF000000);
        renderer.fillColor(1.0F,
                           1.0F,
                           1.0F,
                           1.0F);
    }
}

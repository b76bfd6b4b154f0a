/*
 * Provides two static entry points that each switch the client to a freshly built screen, one to
 * AboutScreen and one to TextureLoadScreen.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;

public class ScreenOpener2 {
    public static void openFirstScreen() {
        Minecraft.getInstance().gui.setScreen(new AboutScreen());
    }

    public static void openSecondScreen() {
        Minecraft.getInstance().gui.setScreen(new TextureLoadScreen());
    }
}

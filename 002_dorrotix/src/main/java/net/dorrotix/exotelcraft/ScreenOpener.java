/*
 * Makes a new CustomMapScreen the client's current screen.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;

public class ScreenOpener {
    public static void openMenu(){
        Minecraft.getInstance().setScreen(new CustomMapScreen());
    }
}

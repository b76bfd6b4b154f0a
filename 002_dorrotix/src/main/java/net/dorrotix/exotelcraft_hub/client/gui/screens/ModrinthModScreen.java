/*
 * Declares a ParentedScreen subclass with an empty literal title, passing the given screen to the
 * parent constructor.
 */
package net.dorrotix.exotelcraft_hub.client.gui.screens;

import net.dorrotix.exotelcraft.ParentedScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModrinthModScreen extends ParentedScreen {
    protected ModrinthModScreen(Screen screen) {
        super(Component.literal(""), screen);
    }
}

// Stand-in for Minecraft's ErrorScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class ErrorScreen extends Screen {
    private final Component message;

    public ErrorScreen(Component title, Component message) {
        super(title);
        this.message = message;
    }
}

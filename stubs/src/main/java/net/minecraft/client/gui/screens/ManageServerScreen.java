// Stand-in for Minecraft's ManageServerScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.network.chat.Component;

/**
 * This stub builds no edit fields or buttons, so callback is never called; Minecraft's screen
 * calls it with true on Done and false on Cancel.
 */
public class ManageServerScreen extends Screen {
    private final Screen lastScreen;
    private final BooleanConsumer callback;
    private final ServerData serverData;

    public ManageServerScreen(Screen lastScreen, Component title, BooleanConsumer callback, ServerData serverData) {
        super(title);
        this.lastScreen = lastScreen;
        this.callback = callback;
        this.serverData = serverData;
    }
}

// Stand-in for Minecraft's ServerReconfigScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ServerReconfigScreen extends Screen {
    public ServerReconfigScreen() { super(Component.translatable("connect.reconfiguring")); }
}

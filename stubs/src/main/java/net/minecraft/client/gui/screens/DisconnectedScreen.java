// Stand-in for Minecraft's DisconnectedScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class DisconnectedScreen extends Screen {
    public DisconnectedScreen() { super(Component.translatable("disconnect.lost")); }
}

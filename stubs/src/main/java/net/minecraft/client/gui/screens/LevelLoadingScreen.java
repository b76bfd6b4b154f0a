// Stand-in for Minecraft's LevelLoadingScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class LevelLoadingScreen extends Screen {
    public LevelLoadingScreen() { super(Component.translatable("connect.joining")); }
}

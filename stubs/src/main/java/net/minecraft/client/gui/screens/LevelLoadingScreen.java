// Stand-in for Minecraft's LevelLoadingScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

public class LevelLoadingScreen {
}

// Stand-in for Minecraft's PauseScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

public class PauseScreen {
}

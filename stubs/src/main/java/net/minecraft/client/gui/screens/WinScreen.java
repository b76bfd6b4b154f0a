// Stand-in for Minecraft's WinScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

public class WinScreen {
}

// Stand-in for Minecraft's ProgressScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

public class ProgressScreen {
}

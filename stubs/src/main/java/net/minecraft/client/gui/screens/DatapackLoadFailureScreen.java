// Stand-in for Minecraft's DatapackLoadFailureScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

public class DatapackLoadFailureScreen {
}

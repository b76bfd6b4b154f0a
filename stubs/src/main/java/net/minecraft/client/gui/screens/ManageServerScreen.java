// Stand-in for Minecraft's ManageServerScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

public class ManageServerScreen {
}

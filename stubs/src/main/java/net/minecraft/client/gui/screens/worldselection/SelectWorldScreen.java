// Stand-in for Minecraft's SelectWorldScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.worldselection;

public class SelectWorldScreen {
}

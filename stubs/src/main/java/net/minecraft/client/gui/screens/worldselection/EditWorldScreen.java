// Stand-in for Minecraft's EditWorldScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.worldselection;

public class EditWorldScreen {
}

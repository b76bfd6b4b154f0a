// Stand-in for Minecraft's CreateWorldScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.worldselection;

public class CreateWorldScreen {
}

// Stand-in for Minecraft's EditGameRulesScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.worldselection;

public class EditGameRulesScreen {
}

// Stand-in for Minecraft's OptimizeWorldScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.worldselection;

public class OptimizeWorldScreen {
}

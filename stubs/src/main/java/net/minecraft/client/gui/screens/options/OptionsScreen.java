// Stand-in for Minecraft's OptionsScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.options;

public class OptionsScreen {
}

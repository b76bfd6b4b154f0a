// Stand-in for Minecraft's GenericMessageScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

public class GenericMessageScreen {
}

// Stand-in for Minecraft's MenuScreens: only the members this mod uses.
package net.minecraft.client.gui.screens;

public class MenuScreens {
}

// Stand-in for Minecraft's TitleScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

public class TitleScreen {
}

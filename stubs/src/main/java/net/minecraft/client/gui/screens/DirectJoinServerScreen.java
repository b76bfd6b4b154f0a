// Stand-in for Minecraft's DirectJoinServerScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

public class DirectJoinServerScreen {
}

// Stand-in for Minecraft's ServerReconfigScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.multiplayer;

public class ServerReconfigScreen {
}

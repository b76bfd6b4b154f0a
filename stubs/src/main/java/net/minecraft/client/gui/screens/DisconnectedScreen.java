// Stand-in for Minecraft's DisconnectedScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

public class DisconnectedScreen {
}

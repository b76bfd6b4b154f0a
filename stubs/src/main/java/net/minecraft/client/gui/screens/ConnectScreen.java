// Stand-in for Minecraft's ConnectScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

public class ConnectScreen {
}

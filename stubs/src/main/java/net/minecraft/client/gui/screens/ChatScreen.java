// Stand-in for Minecraft's ChatScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

public class ChatScreen {
}

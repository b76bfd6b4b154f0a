// Stand-in for Minecraft's ErrorScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

public class ErrorScreen {
}

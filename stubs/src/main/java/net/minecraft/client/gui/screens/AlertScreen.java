// Stand-in for Minecraft's AlertScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

public class AlertScreen {
}

// Stand-in for Minecraft's ConfirmLinkScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

public class ConfirmLinkScreen {
}

// Stand-in for Minecraft's Overlay: only the members this mod uses.
package net.minecraft.client.gui.screens;

public class Overlay {
}

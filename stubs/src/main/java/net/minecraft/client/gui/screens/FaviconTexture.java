// Stand-in for Minecraft's FaviconTexture: only the members this mod uses.
package net.minecraft.client.gui.screens;

public class FaviconTexture {
}

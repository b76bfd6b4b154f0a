// Stand-in for Minecraft's LoadingDotsText: only the members this mod uses.
package net.minecraft.client.gui.screens;

public class LoadingDotsText {
}

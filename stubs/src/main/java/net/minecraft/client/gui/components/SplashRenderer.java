// Stand-in for Minecraft's SplashRenderer: only the members this mod uses.
package net.minecraft.client.gui.components;

public class SplashRenderer {
}

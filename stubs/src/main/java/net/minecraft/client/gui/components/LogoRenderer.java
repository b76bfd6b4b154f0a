// Stand-in for Minecraft's LogoRenderer: only the members this mod uses.
package net.minecraft.client.gui.components;

public class LogoRenderer {
}

// Stand-in for Minecraft's HeaderAndFooterLayout: only the members this mod uses.
package net.minecraft.client.gui.layouts;

public class HeaderAndFooterLayout {
}

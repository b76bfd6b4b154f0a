// Stand-in for Minecraft's LayoutSettings: only the members this mod uses.
package net.minecraft.client.gui.layouts;

public class LayoutSettings {
}

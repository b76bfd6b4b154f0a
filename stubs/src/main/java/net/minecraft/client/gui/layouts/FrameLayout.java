// Stand-in for Minecraft's FrameLayout: only the members this mod uses.
package net.minecraft.client.gui.layouts;

public class FrameLayout {
}

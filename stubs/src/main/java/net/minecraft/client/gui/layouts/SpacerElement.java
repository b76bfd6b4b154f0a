// Stand-in for Minecraft's SpacerElement: only the members this mod uses.
package net.minecraft.client.gui.layouts;

public class SpacerElement {
}

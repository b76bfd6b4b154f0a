// Stand-in for Minecraft's MultiLineLabel: only the members this mod uses.
package net.minecraft.client.gui.components;

public class MultiLineLabel {
}

// Stand-in for Minecraft's AbstractSelectionList: only the members this mod uses.
package net.minecraft.client.gui.components;

public class AbstractSelectionList {
}

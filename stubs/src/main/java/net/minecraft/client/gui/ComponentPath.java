// Stand-in for Minecraft's ComponentPath: only the members this mod uses.
package net.minecraft.client.gui;

public class ComponentPath {
}

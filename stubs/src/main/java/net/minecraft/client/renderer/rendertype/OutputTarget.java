// Stand-in for Minecraft's OutputTarget: only the members this mod uses.
package net.minecraft.client.renderer.rendertype;

public class OutputTarget {
}

// Stand-in for Minecraft's OrderedSubmitNodeCollector: only the members this mod uses.
package net.minecraft.client.renderer;

public class OrderedSubmitNodeCollector {
}

// Stand-in for Minecraft's PanoramaRenderer: only the members this mod uses.
package net.minecraft.client.renderer;

public class PanoramaRenderer {
}

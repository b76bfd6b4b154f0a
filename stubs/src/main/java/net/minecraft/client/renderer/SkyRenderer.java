// Stand-in for Minecraft's SkyRenderer: only the members this mod uses.
package net.minecraft.client.renderer;

public class SkyRenderer {
}

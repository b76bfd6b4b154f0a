// Stand-in for Minecraft's CubeMap: only the members this mod uses.
package net.minecraft.client.renderer;

public class CubeMap {
}

// Stand-in for Minecraft's AbstractTexture: only the members this mod uses.
package net.minecraft.client.renderer.texture;

public class AbstractTexture {
}

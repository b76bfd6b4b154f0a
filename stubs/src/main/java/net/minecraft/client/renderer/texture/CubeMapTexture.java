// Stand-in for Minecraft's CubeMapTexture: only the members this mod uses.
package net.minecraft.client.renderer.texture;

public class CubeMapTexture {
}

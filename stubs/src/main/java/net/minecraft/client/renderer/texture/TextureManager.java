// Stand-in for Minecraft's TextureManager: only the members this mod uses.
package net.minecraft.client.renderer.texture;

public class TextureManager {
}

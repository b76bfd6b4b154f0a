// Stand-in for Minecraft's TextureContents: only the members this mod uses.
package net.minecraft.client.renderer.texture;

public class TextureContents {
}

// Stand-in for Minecraft's TextureAtlas: only the members this mod uses.
package net.minecraft.client.renderer.texture;

public class TextureAtlas {
}

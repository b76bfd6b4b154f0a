// Stand-in for Minecraft's MissingTextureAtlasSprite: only the members this mod uses.
package net.minecraft.client.renderer.texture;

public class MissingTextureAtlasSprite {
}

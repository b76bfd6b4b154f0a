// Stand-in for Minecraft's MaterialSet: only the members this mod uses.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class MaterialSet {
    public TextureAtlasSprite get(Material material) {
        return null;
    }
}

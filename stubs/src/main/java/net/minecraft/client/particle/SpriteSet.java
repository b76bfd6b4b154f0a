// Stand-in for Minecraft's SpriteSet: only the members this mod uses.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

public class SpriteSet {
    /**
     * Every getter returns null.
     */
    public TextureAtlasSprite get(int age, int lifetime) {
        return null;
    }

    public TextureAtlasSprite get(RandomSource random) {
        return null;
    }

    public TextureAtlasSprite first() {
        return null;
    }
}

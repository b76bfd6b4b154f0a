// Stand-in for Minecraft's Material (sprite package): only the members this mod uses.
package net.minecraft.client.resources.model.sprite;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;

public record Material(Identifier sprite) {
    public record Baked(TextureAtlasSprite sprite) {
    }
}

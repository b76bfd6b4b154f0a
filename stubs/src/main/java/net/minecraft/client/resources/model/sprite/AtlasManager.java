// Stand-in for Minecraft's AtlasManager: only the members this mod uses.
package net.minecraft.client.resources.model.sprite;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.Identifier;

public class AtlasManager {
    /**
     * Nothing fills this map here, so every lookup throws.
     */
    private final Map<Identifier, TextureAtlas> atlases = new HashMap<>();

    public TextureAtlas getAtlasOrThrow(Identifier location) {
        TextureAtlas atlas = this.atlases.get(location);
        if (atlas == null) {
            throw new IllegalArgumentException("Invalid atlas id: " + location);
        }
        return atlas;
    }
}

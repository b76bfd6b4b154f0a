// Stand-in for Minecraft's TextureAtlas: only the members this mod uses.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;

public class TextureAtlas extends AbstractTexture {
    public static final Identifier LOCATION_BLOCKS = Identifier.withDefaultNamespace("textures/atlas/blocks.png");
    private final Identifier location;
    private final Map<Identifier, TextureAtlasSprite> texturesByName = new HashMap<>();

    public TextureAtlas(Identifier location) {
        this.location = location;
    }

    public Identifier location() {
        return this.location;
    }

    /**
     * Unknown names give null here; Minecraft returns its missing sprite.
     */
    public TextureAtlasSprite getSprite(Identifier name) {
        return this.texturesByName.get(name);
    }
}

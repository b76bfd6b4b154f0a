// Stand-in for Minecraft's TextureManager: only the members this mod uses.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;

public class TextureManager implements AutoCloseable {
    public static final Identifier INTENTIONAL_MISSING_TEXTURE = Identifier.withDefaultNamespace("");
    private final Map<Identifier, AbstractTexture> byPath = new HashMap<>();

    /**
     * Unknown locations give null here; Minecraft loads and registers a texture for them.
     */
    public AbstractTexture getTexture(Identifier location) {
        return this.byPath.get(location);
    }

    public void register(Identifier location, AbstractTexture texture) {
        AbstractTexture old = this.byPath.put(location, texture);
        if (old != null && old != texture) {
            old.close();
        }
    }

    /**
     * Loads nothing here, unlike Minecraft.
     */
    public void registerAndLoad(Identifier location, ReloadableTexture texture) {
        this.register(location, texture);
    }

    public void release(Identifier location) {
        AbstractTexture texture = this.byPath.remove(location);
        if (texture != null) {
            texture.close();
        }
    }

    @Override
    public void close() {
        this.byPath.values().forEach(AbstractTexture::close);
        this.byPath.clear();
    }
}

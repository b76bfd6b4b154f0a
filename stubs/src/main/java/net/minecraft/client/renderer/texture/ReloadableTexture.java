// Stand-in for Minecraft's ReloadableTexture: only the members this mod uses.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

public class ReloadableTexture extends AbstractTexture {
    private final Identifier resourceId;

    public ReloadableTexture(Identifier resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Gives null here; Minecraft's subclasses read the image.
     */
    public TextureContents loadContents(ResourceManager resourceManager) throws IOException {
        return null;
    }
}

// Stand-in for Minecraft's FaviconTexture: only the members this mod uses.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.NativeImage;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

public class FaviconTexture implements AutoCloseable {
    private final TextureManager textureManager;
    private final Identifier textureLocation;
    private boolean uploaded;

    private FaviconTexture(TextureManager textureManager, Identifier textureLocation) {
        this.textureManager = textureManager;
        this.textureLocation = textureLocation;
    }

    public static FaviconTexture forWorld(TextureManager textureManager, String worldName) {
        // The identifier is built from String.hashCode here, which differs from the path Minecraft
        // builds.
        return new FaviconTexture(textureManager, Identifier.withDefaultNamespace("worlds/" + worldName.hashCode() + "/icon"));
    }

    public static FaviconTexture forServer(TextureManager textureManager, String address) {
        return new FaviconTexture(textureManager, Identifier.withDefaultNamespace("servers/" + address.hashCode() + "/icon"));
    }

    /**
     * This only sets the flag here, so no texture is registered with the texture manager, unlike
     * Minecraft's upload.
     */
    public void upload(NativeImage image) { this.uploaded = true; }
    public void clear() { this.uploaded = false; }
    public Identifier textureLocation() { return this.uploaded ? this.textureLocation : null; }

    @Override
    public void close() { this.clear(); }
}

/*
 * Turns a path into a resource location under the "minecraft_alpha" namespace; no texture data is
 * read.
 */
package net.dorrotix.exotelcraft.mc_alpha.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class Textures {
    public Textures() {

    }

    public ResourceLocation loadTexture(String path) {
        return ResourceLocation.fromNamespaceAndPath("minecraft_alpha", path);
    }
}

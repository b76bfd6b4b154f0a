// Stand-in for Minecraft's TextureMetadataSection: only the members this mod uses.
package net.minecraft.client.resources.metadata.texture;

import net.minecraft.server.packs.metadata.MetadataSectionType;

public record TextureMetadataSection(boolean blur, boolean clamp) {
    public static final MetadataSectionType<TextureMetadataSection> TYPE = new MetadataSectionType<>("texture", null);
}

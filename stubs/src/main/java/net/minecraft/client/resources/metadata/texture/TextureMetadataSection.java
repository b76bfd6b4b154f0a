// Stand-in for Minecraft's TextureMetadataSection: only the members this mod uses.
package net.minecraft.client.resources.metadata.texture;

public class TextureMetadataSection {
}

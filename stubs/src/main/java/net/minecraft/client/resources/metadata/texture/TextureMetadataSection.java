// Stand-in for Minecraft's TextureMetadataSection: only the members this mod uses.
package net.minecraft.client.resources.metadata.texture;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.server.packs.metadata.MetadataSectionType;

public record TextureMetadataSection(boolean blur, boolean clamp) {
    public static final MetadataSectionType<TextureMetadataSection> TYPE = new MetadataSectionType<>("texture", RecordCodecBuilder.create(instance -> instance.group(
            Codec.BOOL.optionalFieldOf("blur", false).forGetter(TextureMetadataSection::blur),
            Codec.BOOL.optionalFieldOf("clamp", false).forGetter(TextureMetadataSection::clamp)
    ).apply(instance, TextureMetadataSection::new)));
}

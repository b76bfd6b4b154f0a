// Stand-in for Minecraft's MetadataSectionType: only the members this mod uses.
package net.minecraft.server.packs.metadata;

import com.mojang.serialization.Codec;

public record MetadataSectionType<T>(String name, Codec<T> codec) {
    public MetadataSectionType() {
        this(null, null);
    }
}

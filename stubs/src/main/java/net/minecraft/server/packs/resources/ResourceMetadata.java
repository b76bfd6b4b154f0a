// Stand-in for Minecraft's ResourceMetadata: only the members this mod uses.
package net.minecraft.server.packs.resources;

import java.util.Map;
import java.util.Optional;
import net.minecraft.server.packs.metadata.MetadataSectionType;

public class ResourceMetadata {
    private final Map<MetadataSectionType<?>, Object> sections;

    public ResourceMetadata(Map<MetadataSectionType<?>, Object> sections) {
        this.sections = sections;
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> getSection(MetadataSectionType<T> type) {
        return Optional.ofNullable((T) sections.get(type));
    }
}

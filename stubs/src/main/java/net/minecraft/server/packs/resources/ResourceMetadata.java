// Stand-in for Minecraft's ResourceMetadata: only the members this mod uses.
package net.minecraft.server.packs.resources;

import java.util.Optional;
import net.minecraft.server.packs.metadata.MetadataSectionType;

public interface ResourceMetadata {
    <T> Optional<T> getSection(MetadataSectionType<T> type);
}

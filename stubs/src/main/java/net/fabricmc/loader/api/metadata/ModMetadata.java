// Stand-in for Fabric's ModMetadata: only the members this mod uses.
package net.fabricmc.loader.api.metadata;

import java.util.Collection;
import java.util.Optional;
import net.fabricmc.loader.api.Version;

public interface ModMetadata {
    String getId();

    Version getVersion();

    String getName();

    String getDescription();

    Collection<Person> getAuthors();

    Optional<String> getIconPath(int size);
}

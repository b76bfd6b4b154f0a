// Stand-in for Fabric's ModContainer: only the members this mod uses.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.fabricmc.loader.api.metadata.ModOrigin;

public interface ModContainer {
    ModMetadata getMetadata();

    List<Path> getRootPaths();

    Optional<Path> findPath(String file);

    ModOrigin getOrigin();
}

// Stand-in for Fabric's ModContainer: only the members this mod uses.
package net.fabricmc.loader.api;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.fabricmc.loader.api.metadata.ModOrigin;

public class ModContainer {
    private final ModMetadata metadata;
    private final List<Path> rootPaths;
    private final ModOrigin origin;

    public ModContainer(ModMetadata metadata, List<Path> rootPaths, ModOrigin origin) {
        this.metadata = metadata;
        this.rootPaths = rootPaths;
        this.origin = origin;
    }

    public ModMetadata getMetadata() {
        return metadata;
    }

    public List<Path> getRootPaths() {
        return rootPaths;
    }

    public Optional<Path> findPath(String file) {
        return rootPaths.stream().map(root -> root.resolve(file)).filter(Files::exists).findFirst();
    }

    public ModOrigin getOrigin() {
        return origin;
    }
}

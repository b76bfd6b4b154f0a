// Stand-in for Fabric's ModOrigin: only the members this mod uses.
package net.fabricmc.loader.api.metadata;

import java.nio.file.Path;
import java.util.List;

public class ModOrigin {
    private final Kind kind;
    private final List<Path> paths;

    public ModOrigin(Kind kind, List<Path> paths) {
        this.kind = kind;
        this.paths = paths;
    }

    public Kind getKind() {
        return kind;
    }

    /**
     * Fabric throws here unless kind is PATH.
     */
    public List<Path> getPaths() {
        return paths;
    }

    public enum Kind {
        PATH,
        NESTED,
        UNKNOWN;
    }
}

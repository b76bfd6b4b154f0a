// Stand-in for NeoForge's IModFile: only the members this mod uses.
package net.neoforged.neoforgespi.locating;

import java.nio.file.Path;

public class IModFile {
    private final Path filePath;

    public IModFile(Path filePath) {
        this.filePath = filePath;
    }

    public Path getFilePath() {
        return filePath;
    }
}

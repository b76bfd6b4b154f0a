// Stand-in for NeoForge's IModFile: only the members this mod uses.
package net.neoforged.neoforgespi.locating;

import java.nio.file.Path;

public interface IModFile {
    Path getFilePath();
}

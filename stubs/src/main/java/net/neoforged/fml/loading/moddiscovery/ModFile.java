// Stand-in for NeoForge's ModFile: only the members this mod uses.
package net.neoforged.fml.loading.moddiscovery;

import java.nio.file.Path;
import net.neoforged.neoforgespi.locating.IModFile;

public class ModFile extends IModFile {
    public ModFile(Path filePath) {
        super(filePath);
    }
}

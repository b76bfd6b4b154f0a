// Stand-in for Minecraft's DirectoryValidator: only the members this mod uses.
package net.minecraft.world.level.validation;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

public class DirectoryValidator {
    public List<ForbiddenSymlinkInfo> validateSymlink(Path path) throws IOException {
        // Never finds a forbidden link here.
        return List.of();
    }
}

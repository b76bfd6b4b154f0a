// Stand-in for Minecraft's ContentValidationException: only the members this mod uses.
package net.minecraft.world.level.validation;

import java.nio.file.Path;
import java.util.List;

public class ContentValidationException extends Exception {
    private final Path directory;
    private final List<ForbiddenSymlinkInfo> entries;

    public ContentValidationException(Path directory, List<ForbiddenSymlinkInfo> entries) {
        this.directory = directory;
        this.entries = entries;
    }

    public static String getMessage(Path directory, List<ForbiddenSymlinkInfo> entries) { return "Failed to validate '" + directory + "': " + entries; }

    @Override public String getMessage() { return getMessage(directory, entries); }
}

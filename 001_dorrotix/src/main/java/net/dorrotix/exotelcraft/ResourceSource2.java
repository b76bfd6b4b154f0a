/*
 * Contract for a named source that can be enabled and carries a description; it looks up entries
 * and resolves or lists file paths.
 */
package net.dorrotix.exotelcraft;

import java.nio.file.Path;
import java.util.List;

public interface ResourceSource2 {
    String getName2();
    boolean hasEntry(String packName);
    boolean isEnabled();
    String getDescription2();

    String getEntry(String org);

    Path resolvePath(String path, String name);
    List<Path> listPaths(String s);
}

/*
 * A named, describable source that can be enabled, resolves paths and answers keyed entry lookups.
 */
package net.dorrotix.exotelcraft;

import java.nio.file.Path;

public interface ResourceSource {

    String getName2();

    Path resolvePath(String folder, String file);

    String getDescription2();

    boolean isEnabled();

    boolean hasEntry(String entry);

    String getEntry(String entry);
}

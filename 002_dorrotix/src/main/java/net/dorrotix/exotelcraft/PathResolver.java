/*
 * Holds a fixed base path and passes it, with each requested path, to PlatformBridge's platform
 * implementation for resolution.
 */
package net.dorrotix.exotelcraft;

import java.nio.file.Path;

/**
 * Helper for resolving paths.
 */
public class PathResolver {
    private final String basePath;

    public PathResolver(String basePath) {
        this.basePath = basePath;
    }

    public Path resolve(String path) {
        return PlatformBridge.PLATFORM_IMPL.resolvePath(basePath, path);
    }
}

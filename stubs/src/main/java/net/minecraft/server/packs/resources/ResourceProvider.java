// Stand-in for Minecraft's ResourceProvider: only the members this mod uses.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;
import net.minecraft.resources.Identifier;

@FunctionalInterface
public interface ResourceProvider {
    Optional<Resource> getResource(Identifier location);

    default Resource getResourceOrThrow(Identifier location) throws FileNotFoundException {
        return getResource(location).orElseThrow(() -> new FileNotFoundException(location.toString()));
    }

    default InputStream open(Identifier location) throws IOException {
        return getResourceOrThrow(location).open();
    }

    default java.io.BufferedReader openAsReader(Identifier location) throws IOException {
        return getResourceOrThrow(location).openAsReader();
    }
}

// Stand-in for Minecraft's ResourceProvider: only the members this mod uses.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.Identifier;

public class ResourceProvider {
    protected final Map<Identifier, Resource> resources;

    public ResourceProvider(Map<Identifier, Resource> resources) {
        this.resources = resources;
    }

    public Optional<Resource> getResource(Identifier location) {
        return Optional.ofNullable(resources.get(location));
    }

    public Resource getResourceOrThrow(Identifier location) throws FileNotFoundException {
        return getResource(location).orElseThrow(() -> new FileNotFoundException(location.toString()));
    }

    public InputStream open(Identifier location) throws IOException {
        return getResourceOrThrow(location).open();
    }

    public BufferedReader openAsReader(Identifier location) throws IOException {
        return getResourceOrThrow(location).openAsReader();
    }
}

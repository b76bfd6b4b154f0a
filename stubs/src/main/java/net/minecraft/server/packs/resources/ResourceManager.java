// Stand-in for Minecraft's ResourceManager: only the members this mod uses.
package net.minecraft.server.packs.resources;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackResources;

public class ResourceManager extends ResourceProvider {
    private final List<PackResources> packs;

    public ResourceManager(Map<Identifier, Resource> resources, List<PackResources> packs) {
        super(resources);
        this.packs = packs;
    }

    public Map<Identifier, Resource> listResources(String path, Predicate<Identifier> filter) {
        Map<Identifier, Resource> result = new LinkedHashMap<>();
        resources.forEach((id, resource) -> {
            if (id.getPath().startsWith(path + "/") && filter.test(id)) result.put(id, resource);
        });
        return result;
    }

    public Stream<PackResources> listPacks() {
        return packs.stream();
    }
}

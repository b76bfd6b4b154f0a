// Stand-in for Minecraft's CloseableResourceManager: only the members this mod uses.
package net.minecraft.server.packs.resources;

import java.util.List;
import java.util.Map;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackResources;

public class CloseableResourceManager extends ResourceManager implements AutoCloseable {
    public CloseableResourceManager(Map<Identifier, Resource> resources, List<PackResources> packs) {
        super(resources, packs);
    }

    /**
     * Does nothing here, unlike Minecraft, which closes every pack it holds.
     */
    @Override
    public void close() {
    }
}

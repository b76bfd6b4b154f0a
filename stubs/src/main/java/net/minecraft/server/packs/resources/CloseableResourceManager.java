// Stand-in for Minecraft's CloseableResourceManager: only the members this mod uses.
package net.minecraft.server.packs.resources;

public interface CloseableResourceManager extends ResourceManager, AutoCloseable {
    @Override
    void close();
}

// Stand-in for Minecraft's PackResources: only the members this mod uses.
package net.minecraft.server.packs;

public interface PackResources extends AutoCloseable {
    PackLocationInfo location();

    @Override
    void close();
}

// Stand-in for Minecraft's ResourceManagerReloadListener: only the members this mod uses.
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener extends PreparableReloadListener {
    void onResourceManagerReload(ResourceManager resourceManager);
}

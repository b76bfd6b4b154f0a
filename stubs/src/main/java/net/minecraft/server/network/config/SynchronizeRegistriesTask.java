// Stand-in for Minecraft's SynchronizeRegistriesTask: only the members this mod uses.
package net.minecraft.server.network.config;

import java.util.List;
import net.minecraft.core.LayeredRegistryAccess;
import net.minecraft.server.RegistryLayer;
import net.minecraft.server.packs.repository.KnownPack;

public class SynchronizeRegistriesTask implements net.minecraft.server.network.ConfigurationTask {
    private final List<KnownPack> requestedPacks;
    private final LayeredRegistryAccess<RegistryLayer> registries;

    public SynchronizeRegistriesTask(List<KnownPack> requestedPacks, LayeredRegistryAccess<RegistryLayer> registries) {
        this.requestedPacks = requestedPacks;
        this.registries = registries;
    }
}

// Stand-in for Fabric's FabricLoader: only the members this mod uses.
package net.fabricmc.loader.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    /**
     * Never filled, so no mod is found or loaded, unlike Fabric.
     */
    private final List<ModContainer> mods = new ArrayList<>();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Collection<ModContainer> getAllMods() {
        return mods;
    }

    public Optional<ModContainer> getModContainer(String id) {
        return mods.stream().filter(mod -> mod.getMetadata().getId().equals(id)).findFirst();
    }

    public boolean isModLoaded(String id) {
        return getModContainer(id).isPresent();
    }

    public boolean isDevelopmentEnvironment() {
        return false;
    }
}

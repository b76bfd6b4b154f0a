// Stand-in for NeoForge's ModList: only the members this mod uses.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;
import net.neoforged.neoforgespi.language.IModFileInfo;
import net.neoforged.neoforgespi.language.IModInfo;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    /**
     * Starts empty here, so isLoaded is false unless callers add mods.
     */
    private final List<IModInfo> mods = new ArrayList<>();

    public static ModList get() {
        return INSTANCE;
    }

    public List<IModInfo> getMods() {
        return mods;
    }

    public boolean isLoaded(String modId) {
        return mods.stream().anyMatch(mod -> mod.getModId().equals(modId));
    }

    public IModFileInfo getModFileById(String modId) {
        return mods.stream().filter(mod -> mod.getModId().equals(modId)).map(IModInfo::getOwningFile).findFirst().orElse(null);
    }
}

// Stand-in for Minecraft's DimensionDataStorage: only the members this mod uses.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class DimensionDataStorage {
    private final Map<SavedDataType<?>, SavedData> cache = new HashMap<>();

    // Nothing is on disk here, so data not yet made is made new and kept.
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) cache.computeIfAbsent(type, t -> t.constructor().get());
    }
}

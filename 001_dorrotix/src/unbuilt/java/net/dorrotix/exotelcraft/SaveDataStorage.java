package net.dorrotix.exotelcraft;

import net.minecraft.core.RegistryAccess;

public interface SaveDataStorage {
    VoteData2 loadVotes();

    void saveVotes(VoteData2 votes);

    DimensionData loadExotelcraftSaveStorage(RegistryAccess registryAccess);

    void saveExotelcraftSaveStorage(DimensionData data, RegistryAccess registryAccess);
}

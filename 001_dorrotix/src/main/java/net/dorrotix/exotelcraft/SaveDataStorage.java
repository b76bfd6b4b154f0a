/*
 * A persistence contract with paired load and save methods for proposal vote state and for
 * dimension data, the latter taking a RegistryAccess.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.RegistryAccess;

public interface SaveDataStorage {
    ProposalState loadVotes();

    void saveVotes(ProposalState votes);

    DimensionData loadExotelcraftSaveStorage(RegistryAccess registryAccess);

    void saveExotelcraftSaveStorage(DimensionData data, RegistryAccess registryAccess);
}

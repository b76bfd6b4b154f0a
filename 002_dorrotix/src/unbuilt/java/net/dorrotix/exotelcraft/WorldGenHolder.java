package net.dorrotix.exotelcraft;

import net.minecraft.core.RegistryAccess;

public interface WorldGenHolder {
    void setContext(ExotelcraftSaveData saveData, RegistryAccess registryAccess);

    ExotelcraftSaveData getContext();

    ProposalState getSettings();

    void setSettings(ProposalState settings);
}

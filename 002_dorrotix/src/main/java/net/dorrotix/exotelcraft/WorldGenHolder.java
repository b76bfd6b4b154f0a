/*
 * Stores per-dimension data for a registry access, along with a settings object, each with get and
 * set methods.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.RegistryAccess;

public interface WorldGenHolder {
    void setContext(DimensionData saveData, RegistryAccess registryAccess);

    DimensionData getContext(RegistryAccess registryAccess);

    ProposalState getSettings();

    void setSettings(ProposalState settings);
}

package net.dorrotix.exotelcraft;

import net.minecraft.core.RegistryAccess;

import org.jetbrains.annotations.Nullable;

/**
 * Process-wide holder for the voting rules. The rules themselves load once at mod start; each
 * server that starts then hands over its registries, replacing those of any earlier server.
 */
public final class VoteRegistry {
    private static final VoteRegistry INSTANCE = new VoteRegistry();
    /**
     * Null until initialize is first called; each later call replaces it.
     */
    @Nullable
    private RegistryAccess registryAccess;

    private VoteRegistry() {
    }

    public static VoteRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Bootstraps ModRegistry once, at mod start, not for each server.
     */
    public void init() {
        ModRegistry.bootstrap();
    }

    public void initialize(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
    }
}

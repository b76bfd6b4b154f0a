package net.dorrotix.exotelcraft;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

// Holds an entry of a registry by key; the current key starts at the default and subclasses may point it elsewhere.
public abstract class RegistryHolder<T> {
    private final ResourceKey<T> defaultId;
    protected ResourceKey<T> id;

    protected RegistryHolder(ResourceKey<? extends Registry<T>> registry, ResourceKey<T> defaultId) {
        this.defaultId = defaultId;
        this.id = defaultId;
    }

    public ResourceKey<T> getId() { return id; }

    public ResourceKey<T> getDefaultId() { return defaultId; }
}

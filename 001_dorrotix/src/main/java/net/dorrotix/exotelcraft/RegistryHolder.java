package net.dorrotix.exotelcraft;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

// Holds an entry of a registry by key; nothing moves it off its default key, so its key is the default one.
public abstract class RegistryHolder<T> {
    /**
     * No null check is made. getId and getDefaultId both return whatever the constructor received.
     */
    private final ResourceKey<T> defaultId;

    protected RegistryHolder(ResourceKey<? extends Registry<T>> registry, ResourceKey<T> defaultId) {
        this.defaultId = defaultId;
    }

    public ResourceKey<T> getId() { return defaultId; }

    public ResourceKey<T> getDefaultId() { return defaultId; }
}

// Stand-in for Minecraft's RegistryAccess: only the members this mod uses.
package net.minecraft.core;

import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    <E> Optional<Registry<E>> lookup(ResourceKey<? extends Registry<? extends E>> key);

    @Override
    default <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>lookup(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    Stream<RegistryEntry<?>> registries();

    @Override
    default Stream<ResourceKey<? extends Registry<?>>> listRegistryKeys() { return registries().map(RegistryEntry::key); }

    /**
     * Here freeze only wraps this access, so lookups keep reading it live and no registry is
     * frozen. Minecraft's freeze copies the entries into an immutable access and freezes each
     * registry.
     */
    default Frozen freeze() {
        RegistryAccess self = this;
        return new Frozen() {
            @Override public <E> Optional<Registry<E>> lookup(ResourceKey<? extends Registry<? extends E>> key) { return self.lookup(key); }
            @Override public Stream<RegistryEntry<?>> registries() { return self.registries(); }
        };
    }

    @SuppressWarnings("unchecked")
    static Frozen fromRegistryOfRegistries(Registry<? extends Registry<?>> registries) {
        return new Frozen() {
            @Override
            public <E> Optional<Registry<E>> lookup(ResourceKey<? extends Registry<? extends E>> key) {
                return Optional.ofNullable((Registry<E>) ((Registry<Registry<?>>) registries).getValue(key.identifier()));
            }

            @Override
            public Stream<RegistryEntry<?>> registries() {
                return ((Registry<Registry<?>>) registries).stream().map(r -> new RegistryEntry<>((ResourceKey) r.key(), (Registry) r));
            }
        };
    }

    static Frozen fromMap(Map<ResourceKey<? extends Registry<?>>, Registry<?>> map) {
        return new Frozen() {
            @Override
            @SuppressWarnings("unchecked")
            public <E> Optional<Registry<E>> lookup(ResourceKey<? extends Registry<? extends E>> key) { return Optional.ofNullable((Registry<E>) map.get(key)); }

            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public Stream<RegistryEntry<?>> registries() { return map.entrySet().stream().map(e -> new RegistryEntry(e.getKey(), e.getValue())); }
        };
    }

    interface Frozen extends RegistryAccess {
        @Override
        default Frozen freeze() { return this; }
    }

    record RegistryEntry<T>(ResourceKey<? extends Registry<T>> key, Registry<T> value) {
    }
}

// Stand-in for Minecraft's LayeredRegistryAccess: only the members this mod uses.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;

public class LayeredRegistryAccess<T> {
    private final List<T> keys;
    private final List<RegistryAccess.Frozen> values;

    public LayeredRegistryAccess(List<T> keys) {
        this.keys = List.copyOf(keys);
        this.values = new ArrayList<>();
        // Every layer is empty and never filled, so lookups here always come back empty, unlike
        // Minecraft.
        for (int i = 0; i < keys.size(); i++) values.add(RegistryAccess.fromMap(java.util.Map.of()));
    }

    public RegistryAccess.Frozen getLayer(T layer) { return values.get(keys.indexOf(layer)); }

    public RegistryAccess.Frozen compositeAccess() {
        List<RegistryAccess.Frozen> layers = values;
        return new RegistryAccess.Frozen() {
            @Override
            public <E> Optional<Registry<E>> lookup(ResourceKey<? extends Registry<? extends E>> key) {
                for (RegistryAccess.Frozen f : layers) {
                    Optional<Registry<E>> r = f.lookup(key);
                    if (r.isPresent()) return r;
                }
                return Optional.empty();
            }

            @Override
            public Stream<RegistryAccess.RegistryEntry<?>> registries() { return layers.stream().flatMap(RegistryAccess::registries); }
        };
    }
}

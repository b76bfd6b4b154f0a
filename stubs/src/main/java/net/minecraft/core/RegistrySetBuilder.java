// Stand-in for Minecraft's RegistrySetBuilder: only the members this mod uses.
package net.minecraft.core;

import com.mojang.serialization.Lifecycle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;

public class RegistrySetBuilder {
    private final List<Entry<?>> entries = new ArrayList<>();

    private record Entry<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
    }

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        entries.add(new Entry<>(key, bootstrap));
        return this;
    }

    /**
     * The lifecycle is dropped here, while Minecraft's builder keeps it for the registry.
     */
    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, Lifecycle lifecycle, RegistryBootstrap<T> bootstrap) {
        return add(key, bootstrap);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public HolderLookup.Provider build(RegistryAccess context) {
        Map<ResourceKey<? extends Registry<?>>, Registry<?>> built = new LinkedHashMap<>();
        for (Entry<?> e : entries) built.put(e.key(), new MappedRegistry(e.key()));
        HolderLookup.Provider provider = new HolderLookup.Provider() {
            @Override
            public Stream<ResourceKey<? extends Registry<?>>> listRegistryKeys() { return built.keySet().stream(); }

            @Override
            public <T> Optional<? extends HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
                Registry<T> r = (Registry<T>) built.get(key);
                return r != null ? Optional.of(r) : context.lookup(key);
            }
        };
        for (Entry<?> e : entries) {
            WritableRegistry registry = (WritableRegistry) built.get(e.key());
            ((RegistryBootstrap) e.bootstrap()).run(new BootstrapContext<Object>() {
                @Override
                public Holder.Reference<Object> register(ResourceKey<Object> key, Object value, Lifecycle lifecycle) {
                    // Every value is registered as built-in and the lifecycle argument is ignored,
                    // whereas Minecraft records the given lifecycle.
                    return registry.register(key, value, RegistrationInfo.BUILT_IN);
                }

                @Override
                public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> key) {
                    Registry<?> own = built.get(key);
                    return own instanceof MappedRegistry<?> m ? (HolderGetter<S>) m.createRegistrationLookup() : provider.lookupOrThrow(key);
                }
            });
        }
        // Returned without Minecraft's check for references left unbound after bootstrap, which
        // throws there.
        return provider;
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstrapContext<T> context);
    }
}

// Stand-in for NeoForge's DeferredRegister: only the members this mod uses.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final List<Holder.Reference<T>> entries = new ArrayList<>();

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    /**
     * Empty here, while NeoForge's version listens on the bus to register the entries during its
     * registry event.
     */
    public void register(IEventBus bus) {
    }

    /**
     * Calls the supplier at once and accepts duplicate names, while NeoForge defers the supplier
     * and rejects duplicates.
     */
    public <I extends T> Holder.Reference<T> register(String name, Supplier<? extends I> supplier) {
        Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.create(registryKey, Identifier.fromNamespaceAndPath(namespace, name)), supplier.get());
        entries.add(holder);
        return holder;
    }
}

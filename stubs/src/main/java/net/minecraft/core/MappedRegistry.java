// Stand-in for Minecraft's MappedRegistry: only the members this mod uses.
package net.minecraft.core;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;

public class MappedRegistry<T> implements WritableRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final List<Holder.Reference<T>> byId = new ArrayList<>();
    private final Map<T, Integer> toId = new IdentityHashMap<>();
    private final Map<Identifier, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<ResourceKey<T>, Holder.Reference<T>> byKey = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new HashMap<>();

    /**
     * The lifecycle is dropped, so registryLifecycle() stays stable, unlike Minecraft, which keeps
     * the given one.
     */
    public MappedRegistry(ResourceKey<? extends Registry<T>> key, com.mojang.serialization.Lifecycle lifecycle) { this.key = key; }

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    @Override
    public Holder.Reference<T> register(ResourceKey<T> k, T value, RegistrationInfo info) {
        Holder.Reference<T> holder = byKey.computeIfAbsent(k, kk -> new Holder.Reference<>(kk, value));
        if (holder.isBound() && byValue.get(holder.value()) == holder) throw new IllegalStateException("Adding duplicate key '" + k + "' to registry");
        holder.bindValue(value);
        byLocation.put(k.identifier(), holder);
        byValue.put(value, holder);
        toId.put(value, byId.size());
        byId.add(holder);
        return holder;
    }

    @Override public ResourceKey<? extends Registry<T>> key() { return key; }
    @Override public boolean isEmpty() { return byKey.isEmpty(); }
    @Override public int size() { return byKey.size(); }
    @Override public Identifier getKey(T value) { Holder.Reference<T> h = byValue.get(value); return h == null ? null : h.key().identifier(); }
    @Override public Optional<ResourceKey<T>> getResourceKey(T value) { return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key); }
    @Override public int getId(T value) { return toId.getOrDefault(value, -1); }
    @Override public T byId(int id) { return id >= 0 && id < byId.size() ? byId.get(id).value() : null; }
    @Override public T getValue(ResourceKey<T> k) { Holder.Reference<T> h = byKey.get(k); return h == null || !h.isBound() ? null : h.value(); }
    @Override public T getValue(Identifier id) { Holder.Reference<T> h = byLocation.get(id); return h == null ? null : h.value(); }
    @Override public Optional<Holder.Reference<T>> get(Identifier id) { return Optional.ofNullable(byLocation.get(id)); }
    @Override public Optional<Holder.Reference<T>> get(ResourceKey<T> k) { return Optional.ofNullable(byKey.get(k)).filter(Holder.Reference::isBound); }
    /**
     * An unknown tag is stored as a new empty set, so the result is never empty, while Minecraft
     * returns Optional.empty() for it.
     */
    @Override public Optional<HolderSet.Named<T>> get(TagKey<T> tag) { return Optional.of(tags.computeIfAbsent(tag, t -> new HolderSet.Named<>(t, List.of()))); }
    @Override public Set<Identifier> keySet() { return new LinkedHashSet<>(byLocation.keySet()); }
    @Override public Set<ResourceKey<T>> registryKeySet() { return byId.stream().map(Holder.Reference::key).collect(Collectors.toCollection(LinkedHashSet::new)); }

    @Override
    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        return byId.stream().map(h -> (Map.Entry<ResourceKey<T>, T>) new AbstractMap.SimpleImmutableEntry<>(h.key(), h.value()))
                .collect(Collectors.toCollection(LinkedHashSet::new));
    }

    @Override public boolean containsKey(Identifier id) { return byLocation.containsKey(id); }
    @Override public boolean containsKey(ResourceKey<T> k) { return byKey.containsKey(k) && byKey.get(k).isBound(); }

    @Override
    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> h = byValue.get(value);
        return h != null ? h : Holder.direct(value);
    }

    @Override public Optional<Holder.Reference<T>> getAny() { return byId.stream().findFirst(); }

    @Override
    public Optional<Holder.Reference<T>> getRandom(RandomSource random) {
        return byId.isEmpty() ? Optional.empty() : Optional.of(byId.get(random.nextInt(byId.size())));
    }

    @Override public Stream<T> stream() { return byId.stream().map(Holder.Reference::value); }
    @Override public Stream<Holder.Reference<T>> listElements() { return byId.stream(); }
    @Override public Stream<HolderSet.Named<T>> listTags() { return tags.values().stream(); }
    /**
     * Returns this without locking or checking for unbound holders, while Minecraft's freeze
     * throws if any remain unbound.
     */
    @Override public Registry<T> freeze() { return this; }

    public HolderGetter<T> createRegistrationLookup() {
        return new HolderGetter<T>() {
            @Override public Optional<Holder.Reference<T>> get(ResourceKey<T> k) { return Optional.of(byKey.computeIfAbsent(k, kk -> new Holder.Reference<>(kk, null))); }
            @Override public Optional<HolderSet.Named<T>> get(TagKey<T> tag) { return MappedRegistry.this.get(tag); }
        };
    }
    @Override public Iterator<T> iterator() { return stream().iterator(); }
    @Override public String toString() { return "Registry[" + key + "]"; }
}

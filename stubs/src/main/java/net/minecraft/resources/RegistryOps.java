// Stand-in for Minecraft's RegistryOps: only the members this mod uses.
package net.minecraft.resources;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;

public class RegistryOps<T> implements DynamicOps<T> {
    private final DynamicOps<T> delegate;
    private final HolderLookup.Provider lookupProvider;

    private RegistryOps(DynamicOps<T> delegate, HolderLookup.Provider lookupProvider) {
        this.delegate = delegate;
        this.lookupProvider = lookupProvider;
    }

    public static <T> RegistryOps<T> create(DynamicOps<T> delegate, HolderLookup.Provider lookupProvider) {
        return new RegistryOps<>(delegate, lookupProvider);
    }

    public <E> Optional<HolderGetter<E>> getter(ResourceKey<? extends Registry<? extends E>> key) {
        return lookupProvider.<E>lookup(key).map(l -> (HolderGetter<E>) l);
    }

    public static <E, O> RecordCodecBuilder<O, HolderGetter<E>> retrieveGetter(ResourceKey<? extends Registry<? extends E>> key) {
        return RecordCodecBuilder.of(o -> null, new MapCodec<HolderGetter<E>>() {
            @Override public <T> Stream<T> keys(DynamicOps<T> ops) { return Stream.empty(); }

            @Override
            public <T> DataResult<HolderGetter<E>> decode(DynamicOps<T> ops, MapLike<T> input) {
                // The success result carries no lifecycle, whereas Minecraft's version passes the
                // registry's element lifecycle along with the getter.
                return ops instanceof RegistryOps<T> r ? r.<E>getter(key).map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown registry: " + key))
                        : DataResult.error(() -> "Not a registry ops");
            }

            @Override public <T> RecordBuilder<T> encode(HolderGetter<E> input, DynamicOps<T> ops, RecordBuilder<T> prefix) { return prefix; }
        });
    }

    public static <E, O> RecordCodecBuilder<O, Holder.Reference<E>> retrieveElement(ResourceKey<E> key) {
        return RecordCodecBuilder.of(o -> null, new MapCodec<Holder.Reference<E>>() {
            @Override public <T> Stream<T> keys(DynamicOps<T> ops) { return Stream.empty(); }

            @Override
            @SuppressWarnings("unchecked")
            public <T> DataResult<Holder.Reference<E>> decode(DynamicOps<T> ops, MapLike<T> input) {
                if (!(ops instanceof RegistryOps<T> r)) return DataResult.error(() -> "Not a registry ops");
                return r.<E>getter((ResourceKey<? extends Registry<? extends E>>) (ResourceKey<?>) key.registryKey())
                        .flatMap(g -> g.get(key)).map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Can't find value: " + key));
            }

            @Override public <T> RecordBuilder<T> encode(Holder.Reference<E> input, DynamicOps<T> ops, RecordBuilder<T> prefix) { return prefix; }
        });
    }

    @Override public T empty() { return delegate.empty(); }
    @Override public T createNumeric(Number value) { return delegate.createNumeric(value); }
    @Override public T createString(String value) { return delegate.createString(value); }
    @Override public T createList(Stream<T> values) { return delegate.createList(values); }
    @Override public T createMap(Stream<Pair<T, T>> entries) { return delegate.createMap(entries); }
    @Override public DataResult<Number> getNumberValue(T input) { return delegate.getNumberValue(input); }
    @Override public DataResult<String> getStringValue(T input) { return delegate.getStringValue(input); }
    @Override public DataResult<Stream<T>> getStream(T input) { return delegate.getStream(input); }
    @Override public DataResult<Stream<Pair<T, T>>> getMapValues(T input) { return delegate.getMapValues(input); }

    public interface RegistryInfoLookup {
        <E> Optional<RegistryInfo<E>> lookup(ResourceKey<? extends Registry<? extends E>> key);
    }

    /**
     * Holds only the getter, while Minecraft's RegistryInfo also carries the registry's owner and
     * element lifecycle.
     */
    public record RegistryInfo<T>(HolderGetter<T> getter) {
    }
}

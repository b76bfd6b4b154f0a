// Stand-in for DataFixerUpper's DynamicLike: the shared reading side of Dynamic and OptionalDynamic.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class DynamicLike<T> {
    protected final DynamicOps<T> ops;

    public DynamicLike(DynamicOps<T> ops) { this.ops = ops; }

    public DynamicOps<T> getOps() { return ops; }

    public abstract DataResult<T> getElement(String key);

    public abstract OptionalDynamic<T> get(String key);

    public abstract DataResult<Number> asNumber();

    public abstract DataResult<String> asString();

    public abstract DataResult<Stream<Dynamic<T>>> asStreamOpt();

    public abstract DataResult<Stream<com.mojang.datafixers.util.Pair<Dynamic<T>, Dynamic<T>>>> asMapOpt();

    public Number asNumber(Number defaultValue) { return asNumber().result().orElse(defaultValue); }
    public int asInt(int defaultValue) { return asNumber(defaultValue).intValue(); }
    public long asLong(long defaultValue) { return asNumber(defaultValue).longValue(); }
    public float asFloat(float defaultValue) { return asNumber(defaultValue).floatValue(); }
    public double asDouble(double defaultValue) { return asNumber(defaultValue).doubleValue(); }
    public byte asByte(byte defaultValue) { return asNumber(defaultValue).byteValue(); }
    public short asShort(short defaultValue) { return asNumber(defaultValue).shortValue(); }
    public boolean asBoolean(boolean defaultValue) { return asNumber(defaultValue ? 1 : 0).intValue() != 0; }
    public String asString(String defaultValue) { return asString().result().orElse(defaultValue); }
    public Stream<Dynamic<T>> asStream() { return asStreamOpt().result().orElseGet(Stream::empty); }

    public <U> List<U> asList(Function<Dynamic<T>, U> deserializer) {
        return asStream().map(deserializer).collect(Collectors.toList());
    }

    public <K, V> Map<K, V> asMap(Function<Dynamic<T>, K> keyDeserializer, Function<Dynamic<T>, V> valueDeserializer) {
        return asMapOpt().result().map(s -> s.collect(Collectors.toMap(p -> keyDeserializer.apply(p.getFirst()), p -> valueDeserializer.apply(p.getSecond()), (a, b) -> b)))
                .orElseGet(Map::of);
    }

    public <A> DataResult<A> read(Decoder<? extends A> decoder) {
        return getElementGeneric().flatMap(t -> decoder.parse(ops, t).map(a -> (A) a));
    }

    protected abstract DataResult<T> getElementGeneric();
}

// Stand-in for DataFixerUpper's KeyDispatchCodec: only the members this mod uses.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;
import java.util.function.Function;
import java.util.stream.Stream;

public class KeyDispatchCodec<K, V> extends MapCodec<V> {
    private final String typeKey;
    private final Codec<K> keyCodec;
    private final Function<? super V, ? extends DataResult<? extends K>> type;
    private final Function<? super K, ? extends DataResult<? extends Codec<? extends V>>> codec;

    public KeyDispatchCodec(String typeKey, Codec<K> keyCodec, Function<? super V, ? extends DataResult<? extends K>> type, Function<? super K, ? extends DataResult<? extends Codec<? extends V>>> codec) {
        this.typeKey = typeKey;
        this.keyCodec = keyCodec;
        this.type = type;
        this.codec = codec;
    }

    @Override
    public <T> Stream<T> keys(DynamicOps<T> ops) { return Stream.of(ops.createString(typeKey)); }

    @Override
    public <T> DataResult<V> decode(DynamicOps<T> ops, MapLike<T> input) {
        T typeValue = input.get(typeKey);
        if (typeValue == null) return DataResult.error(() -> "Input does not contain a key [" + typeKey + "]");
        T rest = ops.createMap(input.entries().filter(p -> !ops.createString(typeKey).equals(p.getFirst())));
        return keyCodec.parse(ops, typeValue).flatMap(key -> codec.apply(key).<V>flatMap(c -> c.parse(ops, rest).map(v -> (V) v)));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> RecordBuilder<T> encode(V input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
        DataResult<? extends K> key = type.apply(input);
        if (key.isError()) return prefix.withErrorsFrom(key);
        K k = key.getOrThrow();
        DataResult<? extends Codec<? extends V>> chosen = codec.apply(k);
        if (chosen.isError()) return prefix.withErrorsFrom(chosen);
        prefix.add(typeKey, keyCodec.encodeStart(ops, k));
        DataResult<T> value = ((Codec<V>) chosen.getOrThrow()).encodeStart(ops, input);
        DataResult<MapLike<T>> map = value.flatMap(ops::getMap);
        if (map.isError()) return prefix.add("value", value);
        map.getOrThrow().entries().forEach(p -> prefix.add(p.getFirst(), p.getSecond()));
        return prefix;
    }
}

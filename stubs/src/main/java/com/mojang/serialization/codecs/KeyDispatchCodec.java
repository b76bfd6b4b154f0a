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

// Writes the element's type under typeKey, then the element's own fields beside it (or its value under "value" when it is not a map).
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
    public <T> Stream<T> keys(DynamicOps<T> ops) {
        return Stream.of(ops.createString(typeKey), ops.createString("value"));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> DataResult<V> decode(DynamicOps<T> ops, MapLike<T> input) {
        T typeValue = input.get(typeKey);
        if (typeValue == null) return DataResult.error(() -> "Input does not contain a key [" + typeKey + "]");
        return keyCodec.parse(ops, typeValue).flatMap(k -> codec.apply(k).flatMap(c -> {
            T value = input.get("value");
            return ((Codec<V>) c).parse(ops, value != null ? value : ops.createMap(input.entries()));
        }));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> RecordBuilder<T> encode(V input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
        DataResult<? extends K> k = type.apply(input);
        if (!k.isSuccess()) return prefix.withErrorsFrom(k);
        DataResult<? extends Codec<? extends V>> c = codec.apply(k.getOrThrow());
        if (!c.isSuccess()) return prefix.withErrorsFrom(c);
        prefix.add(typeKey, keyCodec.encodeStart(ops, k.getOrThrow()));
        DataResult<T> element = ((Codec<V>) c.getOrThrow()).encodeStart(ops, input);
        if (!element.isSuccess()) return prefix.withErrorsFrom(element);
        // The element's fields go inline whenever its encoded form is a map; DataFixerUpper always
        // writes a "value" entry when the ops compress maps.
        DataResult<MapLike<T>> map = ops.getMap(element.getOrThrow());
        if (map.isSuccess()) {
            map.getOrThrow().entries().forEach(e -> prefix.add(e.getFirst(), e.getSecond()));
            return prefix;
        }
        return prefix.add("value", element);
    }
}

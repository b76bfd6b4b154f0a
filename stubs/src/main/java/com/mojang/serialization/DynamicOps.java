// Stand-in for DataFixerUpper's DynamicOps: only the members this mod uses.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();

    T createNumeric(Number value);

    T createString(String value);

    T createList(Stream<T> values);

    T createMap(Stream<Pair<T, T>> entries);

    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Stream<T>> getStream(T input);

    DataResult<Stream<Pair<T, T>>> getMapValues(T input);

    default T emptyMap() { return createMap(Stream.empty()); }
    default T emptyList() { return createList(Stream.empty()); }
    default T createInt(int v) { return createNumeric(v); }
    default T createLong(long v) { return createNumeric(v); }
    default T createFloat(float v) { return createNumeric(v); }
    default T createDouble(double v) { return createNumeric(v); }
    default T createByte(byte v) { return createNumeric(v); }
    default T createShort(short v) { return createNumeric(v); }
    default T createBoolean(boolean v) { return createByte((byte) (v ? 1 : 0)); }
    default DataResult<Boolean> getBooleanValue(T input) { return getNumberValue(input).map(n -> n.byteValue() != 0); }
    default Number getNumberValue(T input, Number defaultValue) { return getNumberValue(input).result().orElse(defaultValue); }

    default T createMap(Map<T, T> map) { return createMap(map.entrySet().stream().map(e -> Pair.of(e.getKey(), e.getValue()))); }

    default DataResult<MapLike<T>> getMap(T input) {
        return getMapValues(input).map(s -> {
            Map<T, T> map = new LinkedHashMap<>();
            s.forEach(p -> map.put(p.getFirst(), p.getSecond()));
            return MapLike.forMap(map, this);
        });
    }

    /**
     * DataFixerUpper leaves this single-value mergeToList and the key/value mergeToMap abstract
     * for each ops to implement, while this stub gives them defaults built on the list and map
     * forms.
     */
    default DataResult<T> mergeToList(T list, T value) { return mergeToList(list, List.of(value)); }

    default DataResult<T> mergeToList(T list, List<T> values) {
        if (list == null || list.equals(empty())) return DataResult.success(createList(values.stream()));
        return getStream(list).map(s -> createList(Stream.concat(s, values.stream())));
    }

    default DataResult<T> mergeToMap(T map, T key, T value) { return mergeToMap(map, Map.of(key, value)); }

    default DataResult<T> mergeToMap(T map, Map<T, T> values) {
        if (map == null || map.equals(empty())) return DataResult.success(createMap(values));
        return getMapValues(map).map(s -> {
            Map<T, T> merged = new LinkedHashMap<>();
            s.forEach(p -> merged.put(p.getFirst(), p.getSecond()));
            merged.putAll(values);
            return createMap(merged);
        });
    }

    default DataResult<T> mergeToMap(T map, MapLike<T> values) {
        Map<T, T> m = new LinkedHashMap<>();
        values.entries().forEach(p -> m.put(p.getFirst(), p.getSecond()));
        return mergeToMap(map, m);
    }

    default DataResult<T> mergeToPrimitive(T prefix, T value) {
        if (prefix == null || prefix.equals(empty())) return DataResult.success(value);
        return DataResult.error(() -> "Do not know how to append a primitive value " + value + " to " + prefix, value);
    }

    default DataResult<T> get(T input, String key) {
        return getMap(input).flatMap(m -> {
            T v = m.get(key);
            return v == null ? DataResult.error(() -> "No element " + key + " in the map " + input) : DataResult.success(v);
        });
    }

    default T set(T input, String key, T value) { return mergeToMap(input, createString(key), value).result().orElse(input); }

    /**
     * remove is abstract in DataFixerUpper too, and here a non-map input comes back unchanged.
     */
    default T remove(T input, String key) {
        return getMapValues(input).map(s -> createMap(s.filter(p -> !getStringValue(p.getFirst()).result().map(key::equals).orElse(false))))
                .result().orElse(input);
    }

    /**
     * DataFixerUpper declares convertTo abstract, while this default tries string, number, map,
     * then list, and turns anything else into out.empty().
     */
    default <U> U convertTo(DynamicOps<U> out, T input) {
        DataResult<String> str = getStringValue(input);
        if (str.isSuccess()) return out.createString(str.getOrThrow());
        DataResult<Number> num = getNumberValue(input);
        if (num.isSuccess()) return out.createNumeric(num.getOrThrow());
        DataResult<Stream<Pair<T, T>>> map = getMapValues(input);
        if (map.isSuccess()) return out.createMap(map.getOrThrow().map(p -> Pair.of(convertTo(out, p.getFirst()), convertTo(out, p.getSecond()))));
        DataResult<Stream<T>> list = getStream(input);
        if (list.isSuccess()) return out.createList(list.getOrThrow().map(e -> convertTo(out, e)).collect(Collectors.toList()).stream());
        return out.empty();
    }

    default RecordBuilder<T> mapBuilder() { return new RecordBuilder.MapBuilder<>(this); }
}

// Stand-in for DataFixerUpper's Dynamic: only the members this mod uses.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

public class Dynamic<T> extends DynamicLike<T> {
    private final T value;

    public Dynamic(DynamicOps<T> ops) { this(ops, ops.empty()); }

    public Dynamic(DynamicOps<T> ops, T value) {
        super(ops);
        this.value = value == null ? ops.empty() : value;
    }

    public T getValue() { return value; }

    public Dynamic<T> map(Function<? super T, ? extends T> f) { return new Dynamic<>(ops, f.apply(value)); }

    public <U> Dynamic<U> convert(DynamicOps<U> outOps) { return new Dynamic<>(outOps, ops.convertTo(outOps, value)); }

    public <V> V into(Function<? super Dynamic<T>, ? extends V> action) { return action.apply(this); }

    @Override
    public OptionalDynamic<T> get(String key) { return new OptionalDynamic<>(ops, ops.get(value, key).map(v -> new Dynamic<>(ops, v))); }

    @Override
    public DataResult<T> getElement(String key) { return ops.get(value, key); }

    public T getElement(String key, T defaultValue) { return getElement(key).result().orElse(defaultValue); }

    @Override
    public DataResult<Number> asNumber() { return ops.getNumberValue(value); }

    @Override
    public DataResult<String> asString() { return ops.getStringValue(value); }

    @Override
    public DataResult<Stream<Dynamic<T>>> asStreamOpt() { return ops.getStream(value).map(s -> s.map(e -> new Dynamic<>(ops, e))); }

    @Override
    public DataResult<Stream<Pair<Dynamic<T>, Dynamic<T>>>> asMapOpt() {
        return ops.getMapValues(value).map(s -> s.map(p -> Pair.of(new Dynamic<>(ops, p.getFirst()), new Dynamic<>(ops, p.getSecond()))));
    }

    @Override
    protected DataResult<T> getElementGeneric() { return DataResult.success(value); }

    public Dynamic<T> set(String key, Dynamic<?> v) { return map(t -> ops.set(t, key, v.cast(ops))); }

    public Dynamic<T> remove(String key) { return map(t -> ops.remove(t, key)); }

    public Dynamic<T> update(String key, Function<Dynamic<?>, Dynamic<?>> f) {
        return get(key).result().map(d -> set(key, f.apply(d))).orElse(this);
    }

    public Dynamic<T> renameField(String oldKey, String newKey) {
        return get(oldKey).result().map(d -> remove(oldKey).set(newKey, d)).orElse(this);
    }

    public Dynamic<T> renameAndFixField(String oldKey, String newKey, UnaryOperator<Dynamic<?>> fixer) {
        return get(oldKey).result().map(d -> remove(oldKey).set(newKey, fixer.apply(d))).orElse(this);
    }

    /**
     * Both merge methods return a plain Dynamic and silently keep the old value when the merge
     * fails, whereas DataFixerUpper's merge returns a DataResult that carries the error.
     */
    public Dynamic<T> merge(Dynamic<?> v) { return new Dynamic<>(ops, ops.mergeToList(value, v.cast(ops)).result().orElse(value)); }

    public Dynamic<T> merge(Dynamic<?> key, Dynamic<?> v) { return new Dynamic<>(ops, ops.mergeToMap(value, key.cast(ops), v.cast(ops)).result().orElse(value)); }

    public <U> U cast(DynamicOps<U> outOps) { return Objects.equals(ops, outOps) ? (U) value : ops.convertTo(outOps, value); }

    public Dynamic<T> emptyMap() { return new Dynamic<>(ops, ops.emptyMap()); }
    public Dynamic<T> emptyList() { return new Dynamic<>(ops, ops.emptyList()); }
    public Dynamic<T> createString(String v) { return new Dynamic<>(ops, ops.createString(v)); }
    public Dynamic<T> createInt(int v) { return new Dynamic<>(ops, ops.createInt(v)); }
    public Dynamic<T> createLong(long v) { return new Dynamic<>(ops, ops.createLong(v)); }
    public Dynamic<T> createFloat(float v) { return new Dynamic<>(ops, ops.createFloat(v)); }
    public Dynamic<T> createDouble(double v) { return new Dynamic<>(ops, ops.createDouble(v)); }
    public Dynamic<T> createByte(byte v) { return new Dynamic<>(ops, ops.createByte(v)); }
    public Dynamic<T> createBoolean(boolean v) { return new Dynamic<>(ops, ops.createBoolean(v)); }
    public Dynamic<T> createList(Stream<? extends Dynamic<?>> input) { return new Dynamic<>(ops, ops.createList(input.map(d -> d.cast(ops)))); }

    @Override
    public boolean equals(Object o) { return o instanceof Dynamic<?> d && Objects.equals(ops, d.ops) && Objects.equals(value, d.value); }

    @Override
    public int hashCode() { return Objects.hash(ops, value); }

    @Override
    public String toString() { return "Dynamic[" + value + "]"; }
}

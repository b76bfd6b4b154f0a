// Stand-in for DataFixerUpper's Codec: only the members this mod uses.
package com.mojang.serialization;

import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.PrimitiveCodec;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

public interface Codec<A> extends Encoder<A>, Decoder<A> {
    PrimitiveCodec<Boolean> BOOL = primitive(DynamicOps::getBooleanValue, DynamicOps::createBoolean, "Bool");
    PrimitiveCodec<Byte> BYTE = primitive((ops, t) -> ops.getNumberValue(t).map(Number::byteValue), DynamicOps::createByte, "Byte");
    PrimitiveCodec<Short> SHORT = primitive((ops, t) -> ops.getNumberValue(t).map(Number::shortValue), DynamicOps::createShort, "Short");
    PrimitiveCodec<Integer> INT = primitive((ops, t) -> ops.getNumberValue(t).map(Number::intValue), DynamicOps::createInt, "Int");
    PrimitiveCodec<Long> LONG = primitive((ops, t) -> ops.getNumberValue(t).map(Number::longValue), DynamicOps::createLong, "Long");
    PrimitiveCodec<Float> FLOAT = primitive((ops, t) -> ops.getNumberValue(t).map(Number::floatValue), DynamicOps::createFloat, "Float");
    PrimitiveCodec<Double> DOUBLE = primitive((ops, t) -> ops.getNumberValue(t).map(Number::doubleValue), DynamicOps::createDouble, "Double");
    PrimitiveCodec<String> STRING = primitive(DynamicOps::getStringValue, DynamicOps::createString, "String");
    /**
     * Built on INT.listOf here, so a stream is written as a plain list of numbers.
     * DataFixerUpper's INT_STREAM uses the ops' int-stream and int-list calls instead, which
     * formats such as NBT store as int arrays; the same holds for LONG_STREAM.
     */
    Codec<IntStream> INT_STREAM = INT.listOf().xmap(l -> l.stream().mapToInt(Integer::intValue), s -> s.boxed().collect(Collectors.toList()));
    Codec<LongStream> LONG_STREAM = LONG.listOf().xmap(l -> l.stream().mapToLong(Long::longValue), s -> s.boxed().collect(Collectors.toList()));

    private static <A> PrimitiveCodec<A> primitive(java.util.function.BiFunction<DynamicOps<Object>, Object, DataResult<A>> read,
            java.util.function.BiFunction<DynamicOps<Object>, A, Object> write, String name) {
        return new PrimitiveCodec<A>() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> DataResult<A> read(DynamicOps<T> ops, T input) { return read.apply((DynamicOps<Object>) ops, input); }

            @Override
            @SuppressWarnings("unchecked")
            public <T> T write(DynamicOps<T> ops, A value) { return (T) write.apply((DynamicOps<Object>) ops, value); }

            @Override
            public String toString() { return name; }
        };
    }

    static <A> Codec<A> of(Encoder<A> encoder, Decoder<A> decoder) {
        return new Codec<A>() {
            @Override public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) { return encoder.encode(input, ops, prefix); }
            @Override public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) { return decoder.decode(ops, input); }
        };
    }

    static <A> Codec<A> unit(A value) { return MapCodec.unit(value).codec(); }

    static <A> Codec<A> unit(Supplier<A> value) { return MapCodec.unit(value).codec(); }

    static Codec<Integer> intRange(int min, int max) {
        return INT.validate(v -> v >= min && v <= max ? DataResult.success(v) : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]", v));
    }

    static Codec<Float> floatRange(float min, float max) {
        return FLOAT.validate(v -> v >= min && v <= max ? DataResult.success(v) : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]", v));
    }

    static Codec<Double> doubleRange(double min, double max) {
        return DOUBLE.validate(v -> v >= min && v <= max ? DataResult.success(v) : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]", v));
    }

    static <E> Codec<List<E>> list(Codec<E> element) {
        return new Codec<List<E>>() {
            @Override
            public <T> DataResult<T> encode(List<E> input, DynamicOps<T> ops, T prefix) {
                List<T> out = new ArrayList<>();
                for (E e : input) {
                    DataResult<T> r = element.encodeStart(ops, e);
                    if (r.isError()) return DataResult.error(() -> r.error().get().message());
                    out.add(r.getOrThrow());
                }
                return ops.mergeToList(prefix, out);
            }

            @Override
            public <T> DataResult<Pair<List<E>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(s -> {
                    List<E> out = new ArrayList<>();
                    for (T t : (Iterable<T>) s::iterator) {
                        DataResult<E> r = element.parse(ops, t);
                        // Decoding stops at the first element that fails and returns a bare error
                        // with no partial value. DataFixerUpper's list codec keeps decoding and
                        // returns the elements that did decode as a partial result.
                        if (r.isError()) return DataResult.error(() -> r.error().get().message());
                        out.add(r.getOrThrow());
                    }
                    return DataResult.success(Pair.of(out, input));
                });
            }
        };
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return new Codec<Map<K, V>>() {
            @Override
            public <T> DataResult<T> encode(Map<K, V> input, DynamicOps<T> ops, T prefix) {
                Map<T, T> out = new LinkedHashMap<>();
                for (Map.Entry<K, V> e : input.entrySet()) {
                    DataResult<T> k = keyCodec.encodeStart(ops, e.getKey());
                    DataResult<T> v = valueCodec.encodeStart(ops, e.getValue());
                    if (k.isError() || v.isError()) return DataResult.error(() -> "Failed to encode map entry " + e);
                    out.put(k.getOrThrow(), v.getOrThrow());
                }
                return ops.mergeToMap(prefix, out);
            }

            @Override
            public <T> DataResult<Pair<Map<K, V>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getMapValues(input).flatMap(s -> {
                    Map<K, V> out = new LinkedHashMap<>();
                    for (Pair<T, T> p : (Iterable<Pair<T, T>>) s::iterator) {
                        DataResult<K> k = keyCodec.parse(ops, p.getFirst());
                        DataResult<V> v = valueCodec.parse(ops, p.getSecond());
                        // One bad entry fails the whole map here, with a generic message.
                        // DataFixerUpper's map codec keeps the entries that decoded as a partial
                        // result.
                        if (k.isError() || v.isError()) return DataResult.error(() -> "Failed to decode map entry " + p);
                        out.put(k.getOrThrow(), v.getOrThrow());
                    }
                    return DataResult.success(Pair.of(out, input));
                });
            }
        };
    }

    static <K, V> MapCodec<Map<K, V>> simpleMap(Codec<K> keyCodec, Codec<V> valueCodec, Keyable keys) {
        Codec<Map<K, V>> map = unboundedMap(keyCodec, valueCodec);
        return new MapCodec<Map<K, V>>() {
            @Override public <T> Stream<T> keys(DynamicOps<T> ops) { return keys.keys(ops); }

            @Override
            public <T> DataResult<Map<K, V>> decode(DynamicOps<T> ops, MapLike<T> input) {
                return map.parse(ops, ops.createMap(input.entries()));
            }

            @Override
            public <T> RecordBuilder<T> encode(Map<K, V> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                map.encodeStart(ops, input).flatMap(ops::getMapValues).result().ifPresent(s -> s.forEach(p -> prefix.add(p.getFirst(), p.getSecond())));
                return prefix;
            }
        };
    }

    static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
        return new Codec<Either<F, S>>() {
            @Override
            public <T> DataResult<T> encode(Either<F, S> input, DynamicOps<T> ops, T prefix) {
                return input.map(f -> first.encode(f, ops, prefix), s -> second.encode(s, ops, prefix));
            }

            @Override
            public <T> DataResult<Pair<Either<F, S>, T>> decode(DynamicOps<T> ops, T input) {
                DataResult<Pair<Either<F, S>, T>> l = first.decode(ops, input).map(p -> p.mapFirst(Either::left));
                return l.isSuccess() ? l : second.decode(ops, input).map(p -> p.mapFirst(Either::right));
            }
        };
    }

    static <F, S> MapCodec<Either<F, S>> mapEither(MapCodec<F> first, MapCodec<S> second) {
        return new MapCodec<Either<F, S>>() {
            @Override public <T> Stream<T> keys(DynamicOps<T> ops) { return Stream.concat(first.keys(ops), second.keys(ops)); }

            @Override
            public <T> DataResult<Either<F, S>> decode(DynamicOps<T> ops, MapLike<T> input) {
                DataResult<Either<F, S>> l = first.decode(ops, input).map(Either::left);
                return l.isSuccess() ? l : second.decode(ops, input).map(Either::right);
            }

            @Override
            public <T> RecordBuilder<T> encode(Either<F, S> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                return input.map(f -> first.encode(f, ops, prefix), s -> second.encode(s, ops, prefix));
            }
        };
    }

    static <A> Codec<A> withAlternative(Codec<A> primary, Codec<? extends A> alternative) {
        return either(primary, alternative).xmap(e -> Either.unwrap(e), Either::left);
    }

    static <A, B> Codec<A> withAlternative(Codec<A> primary, Codec<B> alternative, Function<B, A> converter) {
        return either(primary, alternative).xmap(e -> e.map(a -> a, converter), Either::left);
    }

    static <E> Codec<E> stringResolver(Function<E, String> toString, Function<String, E> fromString) {
        return STRING.flatXmap(s -> Optional.ofNullable(fromString.apply(s)).map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown element name: " + s)),
                e -> Optional.ofNullable(toString.apply(e)).map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Element with unknown name: " + e)));
    }

    static <A> Codec<A> recursive(String name, Function<Codec<A>, Codec<A>> wrapped) {
        return new Codec<A>() {
            private Codec<A> inner;

            private Codec<A> inner() {
                if (inner == null) inner = wrapped.apply(this);
                return inner;
            }

            @Override public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) { return inner().encode(input, ops, prefix); }
            @Override public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) { return inner().decode(ops, input); }
            @Override public String toString() { return "RecursiveCodec[" + name + "]"; }
        };
    }

    default Codec<List<A>> listOf() { return list(this); }

    default Codec<List<A>> listOf(int min, int max) {
        return listOf().validate(l -> l.size() >= min && l.size() <= max ? DataResult.success(l) : DataResult.error(() -> "List size " + l.size() + " outside of [" + min + ", " + max + "]", l));
    }

    default Codec<List<A>> sizeLimitedListOf(int max) { return listOf(0, max); }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) { return of(comap(from), map(to)); }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return of(comap(from), flatMap(to));
    }

    default <S> Codec<S> flatComapMap(Function<? super A, ? extends S> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        return of(flatComap(from), map(to));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        return of(flatComap(from), flatMap(to));
    }

    default Codec<A> validate(Function<A, DataResult<A>> checker) { return flatXmap(checker, checker); }

    default MapCodec<A> fieldOf(String name) { return MapCodec.field(name, this); }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<Optional<A>>() {
            @Override public <T> Stream<T> keys(DynamicOps<T> ops) { return Stream.of(ops.createString(name)); }

            @Override
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, MapLike<T> input) {
                T value = input.get(name);
                return value == null ? DataResult.success(Optional.empty()) : self.parse(ops, value).map(Optional::of);
            }

            @Override
            public <T> RecordBuilder<T> encode(Optional<A> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                return input.isPresent() ? prefix.add(name, self.encodeStart(ops, input.get())) : prefix;
            }
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), a -> java.util.Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
    }

    /**
     * Same as optionalFieldOf in this stub, so a present but malformed value gives an error.
     * DataFixerUpper's lenient variant treats such a value as absent.
     */
    default MapCodec<Optional<A>> lenientOptionalFieldOf(String name) { return optionalFieldOf(name); }

    /**
     * Inherits the same difference: in this stub a malformed value gives an error instead of
     * falling back to defaultValue.
     */
    default MapCodec<A> lenientOptionalFieldOf(String name, A defaultValue) { return optionalFieldOf(name, defaultValue); }

    default Codec<A> orElse(A value) {
        Codec<A> self = this;
        return of(this, new Decoder<A>() {
            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                DataResult<Pair<A, T>> r = self.decode(ops, input);
                return r.isSuccess() ? r : DataResult.success(Pair.of(value, input));
            }
        });
    }

    default Codec<A> withLifecycle(Lifecycle lifecycle) { return mapResult(new ResultFunction<A>() {
        @Override public <T> DataResult<Pair<A, T>> apply(DynamicOps<T> ops, T input, DataResult<Pair<A, T>> a) { return a.setLifecycle(lifecycle); }
        @Override public <T> DataResult<T> coApply(DynamicOps<T> ops, A input, DataResult<T> t) { return t.setLifecycle(lifecycle); }
    }); }

    default Codec<A> stable() { return withLifecycle(Lifecycle.stable()); }

    default Codec<A> promotePartial(java.util.function.Consumer<String> onError) {
        return mapResult(new ResultFunction<A>() {
            @Override public <T> DataResult<Pair<A, T>> apply(DynamicOps<T> ops, T input, DataResult<Pair<A, T>> a) { return a.promotePartial(onError); }
            @Override public <T> DataResult<T> coApply(DynamicOps<T> ops, A input, DataResult<T> t) { return t.promotePartial(onError); }
        });
    }

    default Codec<A> mapResult(ResultFunction<A> function) {
        Codec<A> self = this;
        return new Codec<A>() {
            @Override public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) { return function.coApply(ops, input, self.encode(input, ops, prefix)); }
            @Override public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) { return function.apply(ops, input, self.decode(ops, input)); }
        };
    }

    default <E> Codec<E> dispatch(Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        return dispatch("type", type, codec);
    }

    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        return dispatchMap(typeKey, type, codec).codec();
    }

    @SuppressWarnings("unchecked")
    default <E> MapCodec<E> dispatchMap(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        Codec<A> self = this;
        return new MapCodec<E>() {
            @Override public <T> Stream<T> keys(DynamicOps<T> ops) { return Stream.of(ops.createString(typeKey)); }

            @Override
            public <T> DataResult<E> decode(DynamicOps<T> ops, MapLike<T> input) {
                T typeValue = input.get(typeKey);
                if (typeValue == null) return DataResult.error(() -> "Input does not contain a key [" + typeKey + "]");
                return self.parse(ops, typeValue).flatMap(a -> ((MapCodec<E>) codec.apply(a)).decode(ops, input));
            }

            @Override
            public <T> RecordBuilder<T> encode(E input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                A a = type.apply(input);
                prefix.add(typeKey, self.encodeStart(ops, a));
                return ((MapCodec<E>) codec.apply(a)).encode(input, ops, prefix);
            }
        };
    }

    interface ResultFunction<A> {
        <T> DataResult<Pair<A, T>> apply(DynamicOps<T> ops, T input, DataResult<Pair<A, T>> a);

        <T> DataResult<T> coApply(DynamicOps<T> ops, A input, DataResult<T> t);
    }
}

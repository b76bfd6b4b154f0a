// Stand-in for DataFixerUpper's OptionalDynamic: only the members this mod uses.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Stream;

public final class OptionalDynamic<T> extends DynamicLike<T> {
    private final DataResult<Dynamic<T>> delegate;

    public OptionalDynamic(DynamicOps<T> ops, DataResult<Dynamic<T>> delegate) {
        super(ops);
        this.delegate = delegate;
    }

    public DataResult<Dynamic<T>> get() { return delegate; }
    public Optional<Dynamic<T>> result() { return delegate.result(); }
    public <U> DataResult<U> map(Function<? super Dynamic<T>, U> f) { return delegate.map(f); }
    public Dynamic<T> orElseEmptyMap() { return result().orElseGet(() -> new Dynamic<>(ops, ops.emptyMap())); }
    public Dynamic<T> orElseEmptyList() { return result().orElseGet(() -> new Dynamic<>(ops, ops.emptyList())); }

    @Override
    public OptionalDynamic<T> get(String key) { return new OptionalDynamic<>(ops, delegate.flatMap(d -> d.get(key).get())); }

    @Override
    public DataResult<T> getElement(String key) { return delegate.flatMap(d -> d.getElement(key)); }

    @Override
    public DataResult<Number> asNumber() { return delegate.flatMap(Dynamic::asNumber); }

    @Override
    public DataResult<String> asString() { return delegate.flatMap(Dynamic::asString); }

    @Override
    public DataResult<Stream<Dynamic<T>>> asStreamOpt() { return delegate.flatMap(Dynamic::asStreamOpt); }

    @Override
    public DataResult<Stream<Pair<Dynamic<T>, Dynamic<T>>>> asMapOpt() { return delegate.flatMap(Dynamic::asMapOpt); }

    @Override
    protected DataResult<T> getElementGeneric() { return delegate.map(Dynamic::getValue); }
}

// Stand-in for DataFixerUpper's DataResult: only the members this mod uses.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    private final Supplier<String> errorMessage;
    private final Lifecycle lifecycle;

    private DataResult(R value, Supplier<String> errorMessage, Lifecycle lifecycle) {
        this.value = value;
        this.errorMessage = errorMessage;
        this.lifecycle = lifecycle;
    }

    /**
     * Plain success carries Lifecycle.stable() in this stub, while DataFixerUpper's one-argument
     * success marks the result Lifecycle.experimental().
     */
    public static <R> DataResult<R> success(R result) { return new DataResult<>(result, null, Lifecycle.stable()); }
    public static <R> DataResult<R> success(R result, Lifecycle lifecycle) { return new DataResult<>(result, null, lifecycle); }
    /**
     * The error factories that take no lifecycle also use Lifecycle.stable() here, where
     * DataFixerUpper's use Lifecycle.experimental().
     */
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message, Lifecycle.stable()); }
    public static <R> DataResult<R> error(Supplier<String> message, R partial) { return new DataResult<>(partial, message, Lifecycle.stable()); }
    public static <R> DataResult<R> error(Supplier<String> message, Lifecycle lifecycle) { return new DataResult<>(null, message, lifecycle); }

    public boolean isSuccess() { return errorMessage == null; }
    public boolean isError() { return errorMessage != null; }
    public Lifecycle lifecycle() { return lifecycle; }
    public Optional<R> result() { return isSuccess() ? Optional.ofNullable(value) : Optional.empty(); }
    public Optional<R> partialResult() { return Optional.ofNullable(value); }
    public boolean hasResultOrPartial() { return value != null; }

    public Optional<Error<R>> error() {
        return isError() ? Optional.of(new Error<>(errorMessage, Optional.ofNullable(value))) : Optional.empty();
    }

    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (isError()) onError.accept(errorMessage.get());
        return Optional.ofNullable(value);
    }

    public Optional<R> resultOrPartial() { return Optional.ofNullable(value); }

    public R getOrThrow() {
        if (isError()) throw new IllegalStateException(errorMessage.get());
        return value;
    }

    public <E extends Throwable> R getOrThrow(Function<String, E> exception) throws E {
        if (isError()) throw exception.apply(errorMessage.get());
        return value;
    }

    public R getPartialOrThrow() {
        if (value == null) throw new IllegalStateException(errorMessage == null ? "no value" : errorMessage.get());
        return value;
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> f) {
        return new DataResult<>(value == null ? null : f.apply(value), errorMessage, lifecycle);
    }

    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) {
        if (value == null) return new DataResult<>(null, errorMessage, lifecycle);
        DataResult<T> next = f.apply(value);
        Supplier<String> msg = errorMessage == null ? next.errorMessage : next.errorMessage == null ? errorMessage
                : () -> errorMessage.get() + "; " + next.errorMessage.get();
        return new DataResult<>(next.value, msg, lifecycle.add(next.lifecycle));
    }

    public <R2, S> DataResult<S> apply2(java.util.function.BiFunction<R, R2, S> f, DataResult<R2> second) {
        return flatMap(a -> second.map(b -> f.apply(a, b)));
    }

    public <R2, S> DataResult<S> apply2stable(java.util.function.BiFunction<R, R2, S> f, DataResult<R2> second) {
        return apply2(f, second).setLifecycle(Lifecycle.stable());
    }

    public DataResult<R> mapError(java.util.function.UnaryOperator<String> f) {
        return isError() ? new DataResult<>(value, () -> f.apply(errorMessage.get()), lifecycle) : this;
    }

    /**
     * Here an error with no partial value comes back unchanged and never reaches onError, whereas
     * DataFixerUpper passes every error message to onError before it looks for a partial.
     */
    public DataResult<R> promotePartial(Consumer<String> onError) {
        if (isError() && value != null) {
            onError.accept(errorMessage.get());
            return success(value, lifecycle);
        }
        return this;
    }

    public DataResult<R> setPartial(R partial) { return new DataResult<>(partial, errorMessage, lifecycle); }
    public DataResult<R> setLifecycle(Lifecycle lifecycle) { return new DataResult<>(value, errorMessage, lifecycle); }
    public DataResult<R> addLifecycle(Lifecycle lifecycle) { return new DataResult<>(value, errorMessage, this.lifecycle.add(lifecycle)); }

    public DataResult<R> ifSuccess(Consumer<? super R> c) {
        if (isSuccess()) c.accept(value);
        return this;
    }

    public DataResult<R> ifError(Consumer<? super Error<R>> c) {
        error().ifPresent(c);
        return this;
    }

    @Override
    public String toString() { return isSuccess() ? "DataResult.Success[" + value + "]" : "DataResult.Error['" + errorMessage.get() + "']"; }

    public record Error<R>(Supplier<String> messageSupplier, Optional<R> partialValue) {
        public String message() { return messageSupplier.get(); }
    }
}

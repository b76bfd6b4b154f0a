/*
 * Extends a consumer with replay, which re-sends a fixed value. wrap forwards accept to k, and its
 * replay passes k the v captured at wrap time, which may be null. NoOp ignores both calls.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import org.jspecify.annotations.Nullable;

public interface ValueConsumer<V> {

    void accept(V value);

    void replay();

    static <V> ValueConsumer<V> wrap(Consumer<V> k, @Nullable V v) {
        return new ValueConsumer<V>() {
            @Override
            public final void accept(V value) {
                k.accept(value);
            }

            @Override
            public final void replay() {
                k.accept(v);
            }
        };
    }

    record NoOp<V>() implements ValueConsumer<V> {

        @Override
        public final void accept(V value) {
        }

        @Override
        public final void replay() {
        }
    }
}

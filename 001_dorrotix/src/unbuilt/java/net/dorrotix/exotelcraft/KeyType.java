/*
 * Codec for values held as a single primitive: implementers supply decodeValue and encodeValue,
 * decode pairs the result with an empty remainder, and encode merges the value into the prefix
 * through mergeToPrimitive.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public interface KeyType<A> extends ExtendedCodec<A> {
    <T> DataResult<A> decodeValue(DynamicOps<T> ops, T input);

    <T> T encodeValue(DynamicOps<T> ops, A value);

    @Override
    default <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
        return decodeValue(ops, input).map(t -> Pair.of(t, ops.empty()));
    }

    @Override
    default <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
        return ops.mergeToPrimitive(prefix, encodeValue(ops, input));
    }
}
